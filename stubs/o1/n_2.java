package o1;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.g0_2;

import app.ads.ConsentFormListener;
import f1.k_2;
import l3.a_2;
import q2.d_2;

/**
 * Stand-in for the consent SDK's consent information request: it stores status 2 (required) while
 * none is stored; on success the app loads its consent form.
 */
public final class n_2 implements Runnable {
    final Activity activity;
    final ConsentFormListener onSuccess;

    public n_2(k_2 runner, Activity activity, a_2 parameters, ConsentFormListener onSuccess, g0_2 onFailure) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        SharedPreferences preferences = d_2.a(activity).preferences;
        if (!preferences.contains("consent_status")) {
            preferences.edit().putInt("consent_status", 2).apply();
        }
        onSuccess.host.loadConsentForm();
    }
}

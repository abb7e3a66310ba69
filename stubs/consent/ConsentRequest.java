package consent;

import android.app.Activity;
import android.content.SharedPreferences;

import app.ads.ConsentFormListener;

/**
 * Stand-in for the consent SDK's consent information request: it stores status 2 (required) while
 * none is stored; on success the app loads its consent form.
 */
public final class ConsentRequest implements Runnable {
    final Activity activity;
    final ConsentFormListener onSuccess;

    public ConsentRequest(RequestRunner runner, Activity activity, RequestParameters parameters,
            ConsentFormListener onSuccess, FailureListener onFailure) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    /**
     * Asks no server, unlike the SDK; onFailure is never called.
     */
    @Override
    public void run() {
        SharedPreferences preferences = ConsentStore.of(activity).preferences;
        if (!preferences.contains("consent_status")) {
            preferences.edit().putInt("consent_status", 2).apply();
        }
        onSuccess.host.loadConsentForm();
    }
}

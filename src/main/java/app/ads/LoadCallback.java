/*
 * Completes a load started by AdLoader: either outcome clears its loading flag, and success also
 * stores the ad and the current time, which isAdValid uses to measure its four-hour window.
 */
package app.ads;

import android.util.Log;

import java.util.Date;

import admodel.LoadFailure;
import ads.mediation.OpenAd;
import loading.AdLoadCallback;

public final class LoadCallback extends AdLoadCallback {
    public final AdLoader manager;

    public LoadCallback(AdLoader adLoader) {
        this.manager = adLoader;
    }

    @Override
    public final void onAdFailedToLoad(LoadFailure failure) {
        this.manager.loading = false;
        Log.d("ADOnStartManage", "onAdFailedToLoad: " + failure.message);
    }

    @Override
    public final void onAdLoaded(Object object) {
        // Any result that is not an OpenAd throws ClassCastException here.
        OpenAd openAd = (OpenAd) object;
        manager.ad = openAd;
        manager.loading = false;
        manager.loadTime = new Date().getTime();
        Log.d("ADOnStartManage", "onAdLoaded.");
    }
}

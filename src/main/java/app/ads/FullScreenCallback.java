/*
 * Reacts to a full-screen ad ending: on dismissal or a failure to show, it clears the AdLoader's
 * ad and showing flag and starts the next load, while a successful show is only logged.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import admodel.AdFailure;
import support.ShowCallback;
import ui.FullScreenCallbackBase;

public final class FullScreenCallback extends FullScreenCallbackBase {
    public final Activity activity;
    public final ShowCallback onShowAdComplete;
    public final AdLoader manager;

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdLoader adLoader = this.manager;
        // The ad is cleared first so isAdValid returns false and loadAd does not skip the reload.
        adLoader.ad = null;
        adLoader.showing = false;
        Log.d("ADOnStartManage", "onAdDismissedFullScreenContent.");
        // Only checks that onShowAdComplete is not null.
        this.onShowAdComplete.getClass();
        adLoader.loadAd(this.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdFailure failure) {
        AdLoader adLoader = this.manager;
        adLoader.ad = null;
        adLoader.showing = false;
        Log.d("ADOnStartManage", "onAdFailedToShowFullScreenContent: " + failure.message);
        // As above, this only checks that onShowAdComplete is non-null; it is not invoked in this
        // class.
        this.onShowAdComplete.getClass();
        adLoader.loadAd(this.activity);
    }

    public FullScreenCallback(AdLoader manager, ShowCallback onShowAdComplete, Activity activity) {
        super(0);
        this.manager = manager;
        this.onShowAdComplete = onShowAdComplete;
        this.activity = activity;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("ADOnStartManage", "onAdShowedFullScreenContent.");
    }
}

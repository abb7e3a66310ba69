/*
 * Keeps at most one app-open ad with its load time and loading and showing flags. loadAd starts a
 * load only when none is running and no valid ad is held, handing it to a background executor when
 * both the feature gate and the offload flag are on, otherwise to an AppOpenLoadTask, and
 * LoadCallback later fills in the result.
 */
package app.ads;

import android.app.Activity;

import java.util.Date;

import admodel.RequestOptions;
import ads.mediation.AppOpenLoadTask;
import ads.mediation.FeatureGate;
import ads.mediation.FlagKey;
import ads.mediation.Flags;
import ads.mediation.OpenAd;
import ads.mediation.TaskExecutors;
import client.FlagStore;
import support.RequestBuilder;
import tasks.BackgroundLoadRunnable;
import util.ThreadCheck;

public final class AdLoader {
    public OpenAd ad = null;
    public long loadTime = 0L;
    public boolean loading = false;
    public boolean showing = false;

    // A loaded ad is used for at most four hours.
    public final boolean isAdValid() {
        // 14400000 ms is 4 × 3600 × 1000; an ad loaded at time t is valid through t + 14399999 ms.
        return this.ad != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    public final void loadAd(final Activity activity) {
        // Skips duplicate loads while one is pending or a fresh ad is held.
        if (this.loading || this.isAdValid()) {
            return;
        }
        this.loading = true;
        final RequestBuilder requestBuilder = new RequestBuilder(13);
        final RequestOptions requestOptions = new RequestOptions(requestBuilder);
        LoadCallback loadCallback = new LoadCallback(this);
        if (activity == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        ThreadCheck.checkMainThread();
        Flags.initialize(activity);
        if ((Boolean) FeatureGate.backgroundLoading.get()) {
            FlagKey offloadLoading = Flags.offloadLoading;
            if ((Boolean) FlagStore.instance.values.get(offloadLoading)) {
                TaskExecutors.background.execute(new BackgroundLoadRunnable(activity, requestOptions, loadCallback));
                return;
            }
        }
        new AppOpenLoadTask(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", requestOptions.requestParcel, 1, loadCallback).load();
    }
}

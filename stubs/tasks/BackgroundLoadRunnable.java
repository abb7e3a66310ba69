package tasks;

import android.content.Context;

import admodel.RequestOptions;
import ads.mediation.AppOpenLoadTask;
import loading.AdLoadCallback;

/** Stand-in for the ad SDK's app-open load off the main thread; the stand-in ads take any ad unit. */
public final class BackgroundLoadRunnable implements Runnable {
    final Context context;
    final RequestOptions request;
    final AdLoadCallback callback;

    public BackgroundLoadRunnable(Context context, RequestOptions request, AdLoadCallback callback) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AppOpenLoadTask(context, null, request.requestParcel, 1, callback).load();
    }
}

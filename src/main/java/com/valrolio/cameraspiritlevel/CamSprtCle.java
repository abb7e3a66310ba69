/*
 * Keeps track of the activity that was most recently started while no ad is showing, and decides
 * what to do with the app-open ad each time the whole process comes back to the foreground.
 * onCreate registers this object for per-activity callbacks and for process lifecycle events, and
 * it creates the shared AdLoader. When the process starts, onMoveToForeground does nothing if an
 * ad is already showing. It loads an ad if none is valid. Otherwise it marks the ad as showing and
 * sends the show request through the ad's remote service, using currentActivity as the host. The
 * `showing` flag on adManager is shared state read by both callbacks.
 */
package com.valrolio.cameraspiritlevel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import support.ShowCallback;

import ads.mediation.AdLog;
import ads.mediation.AdsInitializer;
import ads.mediation.BinderProxy;
import ads.mediation.FullScreenCallbackBinder;
import ads.mediation.ObjectWrapper;
import ads.mediation.OpenAd;
import ads.mediation.ParcelHelper;

import app.ads.AdLoader;
import app.ads.FullScreenCallback;
import app.ads.NullCallback;

public class CamSprtCle extends Application
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Shared ad state: `showing` guards against showing twice, and `ad` holds the loaded app-open
     * ad.
     */
    public AdLoader adManager;
    /**
     * The host activity that onMoveToForeground passes to loadAd and to the show call.
     */
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Starts that happen while an ad is showing are ignored, so currentActivity stays the
        // activity that was current when the show began.
        if (!adManager.showing) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.registerActivityLifecycleCallbacks(this);

        AdsInitializer.initialize(this, new NullCallback(0));

        // Registering here makes onMoveToForeground run on the process-wide ON_START event, not on
        // each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        adManager = new AdLoader();
    }

    /**
     * There are three outcomes, checked in this order: an ad is already showing, so the call only
     * logs; no valid ad exists, so one is loaded for next time; otherwise the ad is shown now.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AdLoader manager = adManager;
        Activity activity = currentActivity;
        ShowCallback onShowAdComplete = new ShowCallback(manager);
        if (manager.showing) {
            Log.d("ADOnStartManage", "The app open ad is already showing.");
        } else if (!manager.isAdValid()) {
            Log.d("ADOnStartManage", "The app open ad is not ready yet.");
            // Loading does not show anything; the loaded ad is only used on a later foreground
            // event.
            manager.loadAd(activity);
        } else {
            Log.d("ADOnStartManage", "Will show ad.");
            OpenAd appOpenAd = manager.ad;
            FullScreenCallback fullScreenCallback = new FullScreenCallback(manager, onShowAdComplete, activity);
            // The callback is attached before the show call so dismissal and failure events reach
            // the manager and clear showing.
            appOpenAd.callbackBinder.callback = fullScreenCallback;
            // The flag is set before the remote call, so a foreground event or activity start that
            // arrives during the show sees an ad already showing.
            manager.showing = true;
            try {
                // Show the ad through the SDK's remote service
                BinderProxy service = appOpenAd.service;
                ObjectWrapper activityWrapper = new ObjectWrapper(activity);
                FullScreenCallbackBinder callback = appOpenAd.callbackBinder;
                // The parcel carries the wrapped host activity and then the callback binder, in
                // that order, followed by a transaction whose reply is discarded by recycling it.
                Parcel parcel = service.obtainParcel();
                ParcelHelper.writeStrongInterface(parcel, activityWrapper);
                ParcelHelper.writeStrongInterface(parcel, callback);
                service.transactForReply(parcel, 4).recycle();
            } catch (RemoteException e) {
                AdLog.error(e);
            }
        }
    }
}

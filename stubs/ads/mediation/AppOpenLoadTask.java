package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import admodel.LoadFailure;
import client.ErrorParcel;
import loading.AdLoadCallback;
import support.RequestBuilder;

/**
 * Stand-in for the ad SDK's app-open ad load. It answers on the main thread: a LoadFailure without
 * a network, else an OpenAd whose service is a local Binder. That service's transaction 4 shows
 * the ad on the wrapped activity, unless it has none or a finishing one; the stand-in ad reports
 * shown and closes at once.
 */
public final class AppOpenLoadTask {
    final Context context;
    final AdLoadCallback callback;

    /**
     * Ignores adUnitId, request and orientation, which the SDK sends.
     */
    public AppOpenLoadTask(Context context, String adUnitId, RequestBuilder request, int orientation,
            AdLoadCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (network == null || !network.isConnected()) {
                callback.onAdFailedToLoad(new LoadFailure(2, "Network error.", "ads"));
            } else {
                callback.onAdLoaded(new OpenAd(new BinderProxy(new Service())));
            }
        });
    }

    static final class Service extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 4) {
                return super.onTransact(code, data, reply, flags);
            }
            IBinder activity = data.readStrongBinder();
            BinderProxy callback = new BinderProxy(data.readStrongBinder());
            Object shownOn = ((ObjectWrapper) activity).wrapped;
            // The SDK's ad stays until closed; this reports shown, then dismissed, at once.
            if (shownOn instanceof Activity && !((Activity) shownOn).isFinishing()) {
                callback.transactOneway(callback.obtainParcel(), 1);
                callback.transactOneway(callback.obtainParcel(), 2);
            } else {
                Parcel failure = callback.obtainParcel();
                ParcelHelper.writeParcelable(failure, new ErrorParcel(4, "No activity to show the ad on.", "ads"));
                callback.transactOneway(failure, 3);
            }
            reply.writeNoException();
            return true;
        }
    }
}

package ads.mediation;

import android.os.IBinder;

/** Stand-in for the ad SDK's proxy of a native ad in the mediation host. */
public final class NativeAdProxy extends BinderProxy {
    public NativeAdProxy(IBinder remote) {
        super(remote);
    }
}

package ads.mediation;

import android.os.IBinder;

/** Stand-in for the ad SDK's proxy of a mediation error listener in the mediation host. */
public final class ErrorListenerProxy extends BinderProxy {
    public ErrorListenerProxy(IBinder remote) {
        super(remote);
    }
}

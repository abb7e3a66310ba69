package ads.mediation;

import android.os.IBinder;

/** Stand-in for the ad SDK's proxy of a mediation error callback in the mediation host. */
public final class ErrorCallbackProxy extends BinderProxy {
    public ErrorCallbackProxy(IBinder remote) {
        super(remote);
    }
}

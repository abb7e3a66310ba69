package ads.mediation;

import android.os.IBinder;

/** Stand-in for the ad SDK's proxy of a native ad image in the mediation host. */
public final class AdImageProxy extends BinderProxy implements AdImage {
    public AdImageProxy(IBinder remote) {
        super(remote);
    }
}

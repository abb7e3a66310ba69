package loading;

import admodel.LoadFailure;

/** Stand-in for the ad SDK's load callback, answered on the main thread. */
public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadFailure failure);

    public abstract void onAdLoaded(Object ad);
}

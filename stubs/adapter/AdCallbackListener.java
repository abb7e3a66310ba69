package adapter;

import admodel.AdFailure;

/** Stand-in for the ad SDK's mediation adapter listener that takes load errors. */
public interface AdCallbackListener {
    void handleLoadError(AdFailure failure);
}

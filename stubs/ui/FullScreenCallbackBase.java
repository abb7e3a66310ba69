package ui;

import admodel.AdFailure;

/** Stand-in for the ad SDK's full-screen content callback; FullScreenCallbackBinder reports a shown ad's events to it. */
public abstract class FullScreenCallbackBase {
    public FullScreenCallbackBase(int kind) {
    }

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdFailure failure);

    public abstract void onAdShowedFullScreenContent();
}

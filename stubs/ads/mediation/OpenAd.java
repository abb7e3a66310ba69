package ads.mediation;

/** Stand-in for the ad SDK's app-open ad: its remote service and the callback binder it reports to. */
public final class OpenAd {
    public final BinderProxy service;
    public final FullScreenCallbackBinder callbackBinder = new FullScreenCallbackBinder();

    public OpenAd(BinderProxy service) {
        this.service = service;
    }
}

package ads.mediation;

/** Stand-in for the ad SDK's app-open ad: a is its remote service, b the callback binder it reports to. */
public final class OpenAd {
    public final BinderProxy a;
    public final g_2 b = new g_2();

    public OpenAd(BinderProxy service) {
        this.a = service;
    }
}

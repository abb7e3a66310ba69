package ads.mediation;

/** Stand-in for the ad SDK's banner manager: service is the banner's ad service once loaded. */
public final class BannerManager {
    public BannerService service;
}

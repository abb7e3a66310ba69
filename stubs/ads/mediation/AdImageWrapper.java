package ads.mediation;

/** Stand-in for the ad SDK's native ad image, over its image interface. */
public final class AdImageWrapper {
    public final AdImage image;

    public AdImageWrapper(AdImage image) {
        this.image = image;
    }
}

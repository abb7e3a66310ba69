package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the ad SDK's feature gates, off until set. */
public final class FeatureGate {
    public static final AtomicBoolean backgroundLoading = new AtomicBoolean();
}

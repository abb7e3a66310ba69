package ads.mediation;

/** Stand-in for the ad SDK's holder of a mediation adapter. */
public final class AdapterHolder {
}

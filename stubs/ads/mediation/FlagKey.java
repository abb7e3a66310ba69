package ads.mediation;

/** Stand-in for the ad SDK's flag key. */
public final class FlagKey {
}

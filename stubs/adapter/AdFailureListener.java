package adapter;

/** Stand-in for the ad SDK's mediation adapter listener. */
public interface AdFailureListener {
}

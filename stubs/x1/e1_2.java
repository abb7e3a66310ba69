package x1;

/** Stand-in for the ad SDK's banner manager: i is the banner's ad service once loaded. */
public final class e1_2 {
    public z_2 i;
}

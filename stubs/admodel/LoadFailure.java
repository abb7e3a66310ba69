package admodel;

/** Stand-in for the ad SDK's load error. */
public final class LoadFailure extends AdFailure {
    public LoadFailure(int code, String message, String domain) {
        super(code, message, domain);
    }
}

package support;

/** Stand-in for the ad SDK's ad request builder; the stand-in ads take any request. */
public final class RequestBuilder {
    public RequestBuilder(int kind) {
    }
}

package admodel;

import support.RequestBuilder;

/** Stand-in for the ad SDK's ad request, built from its builder. */
public final class RequestOptions {
    public final RequestBuilder requestParcel;

    public RequestOptions(RequestBuilder builder) {
        this.requestParcel = builder;
    }
}

package admodel;

import client.ErrorParcel;

/** Stand-in for the ad SDK's error: a code, a message and a domain. */
public class AdFailure {
    public final int code;
    public final String message;
    public final String domain;

    public AdFailure(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    /** The form in which the error crosses a binder. */
    public final ErrorParcel toParcel() {
        return new ErrorParcel(code, message, domain);
    }
}

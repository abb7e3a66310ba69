package consent;

/** Stand-in for the consent SDK's request parameters and their builder. */
public final class RequestParameters {
    public boolean underAgeOfConsent;

    public RequestParameters() {
    }

    public RequestParameters(RequestParameters builder) {
        this.underAgeOfConsent = builder.underAgeOfConsent;
    }
}

package consent;

/** Stand-in for the consent SDK's request side: runner runs requests, consentStore keeps the status. */
public final class ConsentRequests {
    public final RequestRunner runner = new RequestRunner();
    public final ConsentStore consentStore;

    ConsentRequests(ConsentStore consentStore) {
        this.consentStore = consentStore;
    }
}

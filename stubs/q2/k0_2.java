package q2;

/** Stand-in for the consent SDK's request side: b runs requests, consentStore keeps the status. */
public final class k0_2 {
    public final f1.k_2 b = new f1.k_2();
    public final d_2 consentStore;

    k0_2(d_2 consentStore) {
        this.consentStore = consentStore;
    }
}

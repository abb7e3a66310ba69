/*
 * After a failed consent-form show, reads the stored consent status without using it and has the
 * host load the consent form again.
 */
package app.ads;

public final class ConsentDismissHandler
{
    public final ConsentFormListener consentListener;

    public ConsentDismissHandler(final ConsentFormListener consentListener) {
        this.consentListener = consentListener;
    }

    public final void dismissConsent() {
        consentListener.host.adComponent.consentStore.preferences.getInt("consent_status", 0);
        consentListener.host.loadConsentForm();
    }
}

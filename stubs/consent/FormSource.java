package consent;

import java.util.function.Supplier;

/**
 * Stand-in for the consent SDK's consent information: loader provides the form loader, page the form
 * once a consent request has stored a status (else null).
 */
public final class FormSource {
    static final String FORM = "<html><body><p>May this app show personalised ads?</p>"
            + "<a href=\"consent://3\">Consent</a> <a href=\"consent://3\">Do not consent</a></body></html>";

    public final Supplier<FormLoader> loader;
    public final Supplier<FormPage> page;

    FormSource(ConsentStore store) {
        loader = () -> new FormLoader(store);
        page = () -> store.preferences.contains("consent_status") ? new FormPage("about:blank", FORM) : null;
    }
}

package q2;

import java.util.function.Supplier;

/**
 * Stand-in for the consent SDK's consent information: a provides the form loader, b the form once a
 * consent request has stored a status (else null).
 */
public final class k_2 {
    static final String FORM = "<html><body><p>May this app show personalised ads?</p>"
            + "<a href=\"consent://3\">Consent</a> <a href=\"consent://3\">Do not consent</a></body></html>";

    public final o_2 a;
    public final Supplier<l> b;

    k_2(d_2 component) {
        a = () -> new androidx.appcompat.widget.z_2(component);
        b = () -> component.preferences.contains("consent_status") ? new l("about:blank", FORM) : null;
    }
}

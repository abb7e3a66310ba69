package androidx.appcompat.widget;

import q2.d_2;
import q2.f0_2;
import q2.l;
import ui.ConsentDialogForm;

/** Stand-in for the consent SDK's form module: e provides a new form holder for the form page. */
public final class e4_2 {
    public final f0_2 e;

    public e4_2(d_2 component, l form) {
        e = () -> new ConsentDialogForm(component, form);
    }
}

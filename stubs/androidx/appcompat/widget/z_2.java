package androidx.appcompat.widget;

import q2.d_2;
import q2.l;

/** Stand-in for the consent SDK's form loader: e its component, f the form to load. */
public final class z_2 {
    public final Object e;
    public l f;

    public z_2(d_2 component) {
        this.e = component;
    }
}

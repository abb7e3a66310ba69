package q2;

import androidx.lifecycle.g0_2;

import consent.FormLoadListener;

/** Stand-in for the consent SDK's form load listeners: a is told of the loaded form. */
public final class i_2 {
    public final FormLoadListener a;
    public final g0_2 b;

    public i_2(FormLoadListener a, g0_2 b) {
        this.a = a;
        this.b = b;
    }
}

package ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.ads.ConsentDismissHandler;
import q2.d_2;
import q2.i_2;
import q2.l;
import q2.n_2;
import q2.o_2;

/**
 * Stand-in for the consent SDK's consent form: its page (d), web view (e provides it, formView
 * holds it), load listeners (i) and the dialog that shows it.
 */
public final class ConsentDialogForm {
    public final l d;
    public final o_2 e;
    public n_2 formView;
    public final AtomicReference<i_2> i = new AtomicReference<>();
    public final AtomicBoolean shown = new AtomicBoolean();
    public final Application application;
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final AtomicReference<ConsentDismissHandler> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentDialogForm(d_2 component, l page) {
        d = page;
        application = component.application;
        e = () -> new n_2(application, this);
    }

    public static final class ActivityHolder {
        public Activity activity;
    }
}

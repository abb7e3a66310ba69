package ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.ads.ConsentDismissHandler;
import consent.ConsentStore;
import consent.FormPage;
import consent.FormWebView;
import consent.LoadListeners;

/**
 * Stand-in for the consent SDK's consent form: its page, web view (webViewSupplier provides it,
 * formView holds it), load listeners and the dialog that shows it.
 */
public final class ConsentDialogForm {
    public final FormPage page;
    public final Supplier<FormWebView> webViewSupplier;
    public FormWebView formView;
    public final AtomicReference<LoadListeners> loadListeners = new AtomicReference<>();
    public final AtomicBoolean shown = new AtomicBoolean();
    public final Application application;
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public final AtomicReference<ConsentDismissHandler> dismissListener = new AtomicReference<>();
    public Dialog dialog;

    public ConsentDialogForm(ConsentStore store, FormPage page) {
        this.page = page;
        application = store.application;
        webViewSupplier = () -> new FormWebView(application, this);
    }

    public static final class ActivityHolder {
        public Activity activity;
    }
}

/*
 * Shows a loaded consent form only when the stored consent status is 2, in a full-screen,
 * transparent, non-cancelable dialog on the host activity. The form may be shown once; a second
 * show or a missing dialog window produces a ConsentFormError and hands off to
 * ConsentDismissHandler, which reloads the form.
 */
package app.ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import com.valrolio.cameraspiritlevel.CameraSpiritLevel;

import consent.FormLoadListener;
import ui.ConsentDialogForm;
import ui.ConsentFormError;
import ui.FormLifecycleCallbacks;

public final class ConsentFormListener implements FormLoadListener
{
    public final CameraSpiritLevel host;

    public ConsentFormListener(final CameraSpiritLevel host) {
        this.host = host;
    }

    @Override
    public final void onFormLoaded(final ConsentDialogForm form) {
        // Only a null check on host.
        host.getClass();
        // A missing key reads as 0, so nothing is shown until status 2 is stored.
        if (host.adComponent.consentStore.preferences.getInt("consent_status", 0) == 2) {
            final ConsentDismissHandler consentDismissHandler = new ConsentDismissHandler(this);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            ConsentFormError formError;
            // The atomic compareAndSet lets only the first caller proceed; any later call gets
            // error code 3.
            if (!form.shown.compareAndSet(false, true)) {
                formError = new ConsentFormError("ConsentForm#show can only be invoked once.", 3);
            }
            else {
                final FormLifecycleCallbacks callbacks = new FormLifecycleCallbacks(form, host);
                form.application.registerActivityLifecycleCallbacks(callbacks);
                form.lifecycleCallbacks.set(callbacks);
                form.activityHolder.activity = host;
                final Dialog dialog = new Dialog(host, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.formView);
                // Not cancelable, so back presses and outside touches don't close it.
                dialog.setCancelable(false);
                final Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dismiss handler is attached before the dialog shows.
                    form.dismissListener.set(consentDismissHandler);
                    dialog.show();
                    form.dialog = dialog;
                    form.formView.dispatchEvent("UMP_messagePresented", "");
                    return;
                }
                // Reached only when the dialog has no window, after the form was already marked
                // shown.
                formError = new ConsentFormError("Activity with null windows is passed in.", 3);
            }
            // The error's result is discarded; recovery is the reload in dismissConsent.
            formError.asError();
            consentDismissHandler.dismissConsent();
        }
    }
}

package com.valrolio.cameraspiritlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ads.mediation.BannerView;
import app.ads.ConsentFormListener;
import consent.FormWebView;

public class ConsentAndBannerTest extends AppTest {
    SharedPreferences consent() {
        return app.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    static FormWebView formView(Dialog dialog) {
        // The form view is the first child of the dialog's content frame.
        return (FormWebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    static String lastError() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UserMessagingPlatform");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void consentDialogShowsUntilAnswered() {
        CameraSpiritLevel level = start(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        FormWebView form = formView(dialog);
        assertTrue(shadowOf(form).getLastLoadDataWithBaseURL().data.contains("consent://3"));
        assertEquals(2, consent().getInt("consent_status", 0));

        // Returning true means the client handles the link itself instead of the web view loading
        // it; once the posted work runs, the dialog closes and the stored status goes from 2 to 3.
        assertTrue(shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, "consent://3"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(3, consent().getInt("consent_status", 0));
        // The form loaded again, and with consent answered it stays hidden.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertSame(level, form.form.activityHolder.activity);
    }

    @Test
    public void formErrorsAreReported() {
        CameraSpiritLevel level = start(true);
        FormWebView form = formView(ShadowDialog.getLatestDialog());
        new ConsentFormListener(level).onFormLoaded(form.form);
        // Calling onFormLoaded again with a form that was already shown makes its show fail, and
        // the listener logs the error with its code.
        assertEquals("Form error 3: ConsentForm#show can only be invoked once.", lastError());
        // The error path reloads the form, which shows again while consent is still required.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // With the stored consent cleared, a new load gets no form and logs error 3 instead.
        consent().edit().clear().commit();
        level.loadConsentForm();
        assertEquals("Form error 3: No available form can be built.", lastError());
    }

    @Test
    public void bannerFillsTheContainerUntilDestroyed() {
        CameraSpiritLevel level = start(true);
        BannerView banner = (BannerView) level.adContainer.getChildAt(0);
        assertSame(level.adViewHolder, banner);
        // The banner takes the container's laid-out width, which is more than zero because its
        // task ran after layout.
        assertEquals(level.adContainer.getWidth(), banner.getLayoutParams().width);
        assertTrue(level.adContainer.getWidth() > 0);
        assertEquals(1, banner.getChildCount());

        // Destroying the activity empties the banner of its child view.
        started.get(0).pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
    }
}

package consent;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's form web view client: a finished page hands the form to its load
 * listener; a link consent://STATUS answers the form: the status is stored, the dialog closed and
 * the dismiss listener run.
 */
public final class FormWebViewClient extends WebViewClient {
    final FormWebView view;

    public FormWebViewClient(FormWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        LoadListeners listeners = view.form.loadListeners.getAndSet(null);
        if (listeners != null) {
            listeners.onLoaded.onFormLoaded(view.form);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri link = Uri.parse(url);
        if (!"consent".equals(link.getScheme())) {
            return false;
        }
        ConsentDialogForm form = view.form;
        ConsentStore.of(form.application).preferences.edit()
                .putInt("consent_status", Integer.parseInt(link.getHost())).apply();
        form.dialog.dismiss();
        form.application.unregisterActivityLifecycleCallbacks(form.lifecycleCallbacks.getAndSet(null));
        form.dismissListener.getAndSet(null).dismissConsent();
        return true;
    }
}

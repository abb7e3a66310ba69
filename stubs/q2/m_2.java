package q2;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.ConsentDialogForm;

/**
 * Stand-in for the consent SDK's form web view client: a finished page hands the form to its load
 * listener; a link consent://STATUS answers the form: the status is stored, the dialog closed and
 * the dismiss listener run.
 */
public final class m_2 extends WebViewClient {
    final n_2 view;

    public m_2(n_2 view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        i_2 listeners = view.form.i.getAndSet(null);
        if (listeners != null) {
            listeners.a.onFormLoaded(view.form);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri link = Uri.parse(url);
        if (!"consent".equals(link.getScheme())) {
            return false;
        }
        ConsentDialogForm form = view.form;
        d_2.a(form.application).preferences.edit()
                .putInt("consent_status", Integer.parseInt(link.getHost())).apply();
        form.dialog.dismiss();
        form.application.unregisterActivityLifecycleCallbacks(form.lifecycleCallbacks.getAndSet(null));
        form.dismissListener.getAndSet(null).dismissConsent();
        return true;
    }
}

package consent;

import android.content.Context;
import android.webkit.WebView;

import ui.ConsentDialogForm;
import ui.MainThread;

/** Stand-in for the consent SDK's form web view, showing the page of form. */
public final class FormWebView extends WebView {
    public final ConsentDialogForm form;

    public FormWebView(Context context, ConsentDialogForm form) {
        super(context);
        this.form = form;
    }

    /** The form's page is its inline HTML alone, so it is finished once loaded. */
    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        MainThread.handler.post(() -> getWebViewClient().onPageFinished(this, baseUrl));
    }

    public void dispatchEvent(String name, String detail) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent('" + name + "', {detail: '" + detail + "'}))", null);
    }
}

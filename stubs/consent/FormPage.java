package consent;

/** Stand-in for the consent SDK's form page. */
public final class FormPage {
    public final String baseUrl;
    public final String html;

    public FormPage(String baseUrl, String html) {
        this.baseUrl = baseUrl;
        this.html = html;
    }
}

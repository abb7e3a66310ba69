package consent;

/** Stand-in for the consent SDK's form loader: its store and the page to load. */
public final class FormLoader {
    public final ConsentStore store;
    public FormPage page;

    public FormLoader(ConsentStore store) {
        this.store = store;
    }
}

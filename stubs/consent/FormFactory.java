package consent;

import java.util.function.Supplier;

import ui.ConsentDialogForm;

/** Stand-in for the consent SDK's form module: form provides a new form holder for the page. */
public final class FormFactory {
    public final Supplier<ConsentDialogForm> form;

    public FormFactory(ConsentStore store, FormPage page) {
        form = () -> new ConsentDialogForm(store, page);
    }
}

package consent;

import ui.ConsentDialogForm;

/** Stand-in for the consent SDK's form load listener. */
public interface FormLoadListener {
    void onFormLoaded(ConsentDialogForm form);
}

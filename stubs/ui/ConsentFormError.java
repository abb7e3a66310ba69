package ui;

import android.util.Log;

/** Stand-in for the consent SDK's form error; asError reports it to the log. */
public final class ConsentFormError {
    public final String message;
    public final int code;

    public ConsentFormError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public void asError() {
        Log.w("UserMessagingPlatform", "Form error " + code + ": " + message);
    }
}

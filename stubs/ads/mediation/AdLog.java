package ads.mediation;

import android.util.Log;

/** Stand-in for the ad SDK's log, on Android's. */
public final class AdLog {
    static final String TAG = "Ads";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(Throwable error) {
        Log.e(TAG, "Could not call remote method.", error);
    }
}

package ads.mediation;

import android.content.Context;

import initialization.InitializationListener;

/** Stand-in for the ad SDK's initialisation: it loads the SDK's flags. */
public final class AdsInitializer {
    /**
     * Never calls listener; the SDK calls it when done.
     */
    public static void initialize(Context context, InitializationListener listener) {
        Flags.initialize(context);
    }
}

package u1;

import android.content.Context;

import ads.mediation.Flags;
import initialization.InitializationListener;

/** Stand-in for the ad SDK's initialisation: it loads the SDK's flags. */
public final class d_2 {
    public static void F(Context context, InitializationListener listener) {
        Flags.initialize(context);
    }
}

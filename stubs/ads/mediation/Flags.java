package ads.mediation;

import android.content.Context;

import client.FlagStore;

/** Stand-in for the ad SDK's flags: initialize stores each flag's default where none is stored. */
public final class Flags {
    public static final FlagKey offloadLoading = new FlagKey();

    public static void initialize(Context context) {
        FlagStore.instance.values.putIfAbsent(offloadLoading, false);
    }
}

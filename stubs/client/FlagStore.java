package client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.mediation.FlagKey;

/** Stand-in for the ad SDK's flag values, filled by Flags.initialize. */
public final class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Map<FlagKey, Object> values = new ConcurrentHashMap<>();
}

package com.google.ads.mediation;

/** Stand-in for the ad SDK's mediation adapter part held by a kind 5 callback. */
public final class e_2 {
}

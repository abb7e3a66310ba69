/*
 * Tests the app open ad flow held by the app's AdLoader, reading its progress from the log
 * messages under the ADOnStartManage tag. Starting the level screen leaves an ad loaded; moving to
 * the foreground shows that ad when it is valid and nothing is showing, otherwise it logs why not,
 * and a show or a failure is followed by a new load. The tests age the ad by editing loadTime and
 * set the showing and loading flags directly to reach each branch.
 */
package com.valrolio.cameraspiritlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ads.mediation.OpenAd;
import app.ads.AdLoader;

public class AppOpenAdTest extends AppTest {
    static List<String> log() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADOnStartManage")) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String last() {
        // Reads the log twice and returns only its newest message; an empty log throws.
        return log().get(log().size() - 1);
    }

    @Test
    public void foregroundsLoadThenShowTheAdAndLoadTheNext() {
        CameraSpiritLevel level = start(true);
        AdLoader ads = app.adManager;
        OpenAd first = ads.ad;
        assertNotNull(first);
        assertSame(level, app.currentActivity);

        // The user leaves the app and comes back.
        ActivityController<?> controller = started.get(0);
        controller.pause().stop();
        // Idling one second lets ProcessLifecycleOwner's 700 ms delay pass, so the process counts
        // as backgrounded before the return brings it to the foreground.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The first message comes from the start, before the first load had finished; the rest is
        // one full show followed by the next load.
        assertEquals(List.of("The app open ad is not ready yet.", "onAdLoaded.", "Will show ad.",
                "onAdShowedFullScreenContent.", "onAdDismissedFullScreenContent.", "onAdLoaded."), log());
        assertNotSame(first, ads.ad);
        assertFalse(ads.showing);
    }

    @Test
    public void anAdServesFourHoursAndOneLoadOrShowAtATime() {
        start(true);
        AdLoader ads = app.adManager;
        OpenAd held = ads.ad;
        // Showing set by hand stands for an ad already on screen, so the foreground only logs.
        ads.showing = true;
        app.onMoveToForeground();
        assertEquals("The app open ad is already showing.", last());
        ads.showing = false;

        // 14400000 ms is four hours: one second short of that the ad still counts as valid, and at
        // four hours it no longer does.
        ads.loadTime -= 14400000L - 1000L;
        assertTrue(ads.isAdValid());
        ads.loadTime -= 1000L;
        assertFalse(ads.isAdValid());
        // With an expired ad but a load already running, the foreground is expected to leave the
        // held ad in place.
        ads.loading = true;
        app.onMoveToForeground();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(held, ads.ad);

        ads.loading = false;
        // Once loading is cleared the expired ad is replaced by a fresh load.
        app.onMoveToForeground();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(held, ads.ad);
    }

    @Test
    public void failedShowsAndLoadsLeaveNoAd() {
        CameraSpiritLevel level = start(true);
        AdLoader ads = app.adManager;
        OpenAd held = ads.ad;
        // With the only activity finishing, the show has nowhere to go; it fails, showing stays
        // false and a new load replaces the ad.
        level.finish();
        app.onMoveToForeground();
        assertEquals("onAdFailedToShowFullScreenContent: No activity to show the ad on.", last());
        assertFalse(ads.showing);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(held, ads.ad);

        ads.ad = null;
        // A null context throws NullPointerException with this message, and the loading flag is
        // set by then, so the test clears it before the next load.
        assertEquals("Context cannot be null.",
                assertThrows(NullPointerException.class, () -> ads.loadAd(null)).getMessage());
        assertTrue(ads.loading);

        ads.loading = false;
        // No active network makes the next load fail with a network error, leaving no ad and
        // loading cleared.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ads.loadAd(level);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ads.ad);
        assertFalse(ads.loading);
        assertEquals("onAdFailedToLoad: Network error.", last());
    }
}

/*
 * Tests the Set screen reached from the level screen's settings button. Each of six layouts shows
 * a pressed icon on touch down and the plain one on release, then starts an ACTION_VIEW intent
 * with its link, the first being the store's market URI. Back finishes Set and starts the level
 * screen again. A second test registers only a browser for the store's web page and turns on
 * activity checking, so the market link, which nothing then handles, falls back to the https page.
 */
package com.valrolio.cameraspiritlevel;

import static com.valrolio.cameraspiritlevel.LevelScreenTest.background;
import static com.valrolio.cameraspiritlevel.LevelScreenTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

public class SettingsTest extends AppTest {
    /**
     * The web page of the same store listing the market link points at.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.valrolio.cameraspiritlevelpro";

    /** The level screen's settings button, as a user touches it. */
    Set openSettings() {
        CameraSpiritLevel level = start(true);
        touch(level.settingsLayout, MotionEvent.ACTION_UP);
        // Launches Set with the intent the level screen started, as Android would.
        return launch(Set.class, shadowOf(level).getNextStartedActivityForResult().intent);
    }

    @Test
    public void eachLayoutOpensItsLinkAndBackReturnsToTheLevel() {
        Set set = openSettings();
        View[] layouts = {set.adsLayout, set.youtubeLayout, set.facebookLayout, set.instagramLayout,
                set.paintLayout, set.twitterLayout};
        int[] pressed = {R.drawable.adsk, R.drawable.tubek, R.drawable.facek, R.drawable.instak,
                R.drawable.paintk, R.drawable.twitterk};
        int[] plain = {R.drawable.ads, R.drawable.tube, R.drawable.face, R.drawable.insta,
                R.drawable.paint, R.drawable.twitter};
        String[] links = {"market://details?id=com.valrolio.cameraspiritlevelpro", set.getString(R.string.strtub),
                set.getString(R.string.kidsurl), set.getString(R.string.strinst), set.getString(R.string.strpaint),
                set.getString(R.string.strtwit)};
        // The four arrays line up by index: layout, pressed icon, plain icon and link.
        for (int i = 0; i < layouts.length; i++) {
            touch(layouts[i], MotionEvent.ACTION_DOWN);
            assertEquals(pressed[i], background(layouts[i]));
            touch(layouts[i], MotionEvent.ACTION_UP);
            assertEquals(plain[i], background(layouts[i]));
            // getNextStartedActivity takes the intent off the queue, so each loop turn sees only
            // its own.
            Intent opened = shadowOf(set).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }

        set.onBackPressed();
        assertTrue(set.isFinishing());
        // Back both finishes Set and starts the level screen by its class name.
        assertEquals(CameraSpiritLevel.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeLinkFallsBackToTheWebPageWithoutAStoreApp() {
        Set set = openSettings();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        // With checking on, starting an intent that no registered activity resolves throws, which
        // is what sends the market link to the web page.
        shadowOf(app).checkActivities(true);

        touch(set.adsLayout, MotionEvent.ACTION_UP);
        assertEquals(STORE_PAGE, shadowOf(set).getNextStartedActivity().getDataString());
    }
}

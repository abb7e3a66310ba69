/*
 * Starts the app with camera permission, sends one reading from each of the three sensors, and
 * checks that the level screen's views, font and roll text are in place; it then prints the
 * screen's state, with the banner count, whether the camera opened and whether the consent dialog
 * shows.
 */
package com.valrolio.cameraspiritlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.hardware.Sensor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: the app as Android starts it, and what its level screen shows. */
public class AppStartTest extends AppTest {
    @Test
    public void startShowsTheLevelScreen() {
        CameraSpiritLevel level = start(true);
        sense(Sensor.TYPE_ORIENTATION, 0f, 0f, 0f);
        // degreeText stays empty until a magnetic reading arrives, as the level screen tests show;
        // with the roll at 0 it then reads 0.0.
        sense(Sensor.TYPE_MAGNETIC_FIELD, 5f, 20f, -40f);
        sense(Sensor.TYPE_ACCELEROMETER, 0f, 9.8f, 0.5f);

        assertSame(app, level.getApplication());
        assertNotNull(level.findViewById(R.id.surfaceView));
        assertNotNull(level.findViewById(R.id.left_top_view));
        assertNotNull(level.adContainer);
        Typeface font = level.degreeText.getTypeface();
        assertNotNull(font);
        assertEquals("0.0", level.degreeText.getText().toString());
        System.out.println("Level screen: degree " + level.degreeText.getText()
                + "\n" + level.infoText.getText()
                + "\nbanner views: " + level.adContainer.getChildCount()
                + ", camera open: " + (level.camera != null)
                + ", consent dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
    }
}

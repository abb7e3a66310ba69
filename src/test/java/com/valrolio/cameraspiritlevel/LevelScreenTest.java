/*
 * Tests the level screen against Robolectric's camera, sensors, display and touch events. The
 * camera tests follow the preview surface: surfaceCreated opens the camera with an orientation
 * worked out from the camera info and display rotation, and surfaceDestroyed releases it. Sensor
 * tests feed readings through sense and read the level image position, the roll text with its
 * colour and background, and the roll arrows. Buttons are driven with single touch events and
 * their pressed and released icons compared by drawable resource id, and a pinch test builds
 * two-pointer events to drive the TouchView's zoom.
 */
package com.valrolio.cameraspiritlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

public class LevelScreenTest extends AppTest {
    static void touch(View view, int action) {
        // Touches at point (1,1), inside any view with a size, with down time and event time both
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    static int background(View view) {
        // Returns the resource id the background drawable was loaded from, so icons can be
        // compared by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void cameraPreviewFollowsTheSurfaceAndTheDisplayRotation() {
        CameraSpiritLevel level = start(true);
        Camera camera = level.camera;
        // A back camera at orientation 90 with the display at rotation 0 gives a display
        // orientation of 90.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertEquals(level.surfaceHolder, shadowOf(camera).getPreviewDisplay());
        assertTrue(shadowOf(camera).isPreviewing());

        // Losing the surface releases the camera and clears the field, so the next surfaceCreated
        // opens a new one.
        level.surfaceDestroyed(level.surfaceHolder);
        assertNull(level.camera);
        assertTrue(shadowOf(camera).isReleased());

        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // The expected 0 follows the front-camera mirroring: (270 + 90) % 360 is 0, and (360 - 0)
        // % 360 is 0.
        ShadowCamera.addCameraInfo(0, front);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        level.surfaceCreated(level.surfaceHolder);
        assertEquals(0, shadowOf(level.camera).getDisplayOrientation());
    }

    @Test
    public void withoutPermissionTheCameraWaitsForTheAnswer() {
        CameraSpiritLevel level = start(false);
        assertNull(level.camera);
        // Without the grant the screen asks for CAMERA with request code 100 and opens no camera
        // until the answer comes.
        assertEquals(100, shadowOf(level).getLastRequestedPermission().requestCode);

        level.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // A grant for code 100 opens the camera and starts the preview.
        assertTrue(shadowOf(level.camera).isPreviewing());

        level.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is required to use the camera.", ShadowToast.getTextOfLatestToast());
        // A denial shows a toast and finishes the activity.
        assertTrue(level.isFinishing());
    }

    /** One orientation reading and nine more fused ones: the tenth refreshes the display. */
    void roll(float degrees) {
        sense(Sensor.TYPE_ORIENTATION, 0f, 0f, degrees);
        // Nine more events make ten since the orientation reading; fewer leave the old roll text,
        // as the lone -2 reading below shows.
        for (int i = 0; i < 9; i++) {
            sense(Sensor.TYPE_ACCELEROMETER, 0f, 9.8f, 0.5f);
        }
    }

    @Test
    public void sensorsMoveTheLevelAndShowTheRoll() {
        CameraSpiritLevel level = start(true);
        assertTrue(shadowOf(sensors).hasListener(level, level.accelerometer));
        assertTrue(shadowOf(sensors).hasListener(level, level.magnetometer));
        assertTrue(shadowOf(sensors).hasListener(level, level.orientationSensor));

        // Tilted 45 degrees back: the level image moves up by the screen height.
        sense(Sensor.TYPE_ACCELEROMETER, 0f, 6.93f, 6.93f);
        // 6.93 is about 9.8 times sin 45°, so gravity splits evenly between y and z; the margin is
        // allowed 2 pixels of rounding.
        assertEquals(level.screenHeight,
                ((FrameLayout.LayoutParams) level.levelImage.getLayoutParams()).bottomMargin, 2);
        // Before any magnetic reading degreeText stays empty.
        assertEquals("", level.degreeText.getText().toString());

        sense(Sensor.TYPE_MAGNETIC_FIELD, 5f, 20f, -40f);
        // The magnetic reading fills degreeText and the azimuth line in infoText.
        assertEquals("0.0", level.degreeText.getText().toString());
        assertTrue(level.infoText.getText().toString().startsWith("Azimuth (Z):"));

        roll(3.4f);
        // 3.4 displays as 3.0, a whole number of degrees; a positive roll shows the right arrow,
        // and 3 degrees is out of level, shown by the degbk background and red text.
        assertEquals("3.0", level.degreeText.getText().toString());
        assertEquals(View.VISIBLE, level.rollRightLayout.getVisibility());
        assertEquals(View.INVISIBLE, level.rollLeftLayout.getVisibility());
        assertEquals(R.drawable.degbk, background(level.degreeOkLayout));
        assertEquals(Color.parseColor("#FF0000"), level.degreeText.getCurrentTextColor());

        sense(Sensor.TYPE_ORIENTATION, 0f, 0f, -2f);
        // A single orientation reading without the nine that follow it does not change the text.
        assertEquals("3.0", level.degreeText.getText().toString());
        roll(-2f);
        // A negative roll flips the arrows to the left side.
        assertEquals("-2.0", level.degreeText.getText().toString());
        assertEquals(View.VISIBLE, level.rollLeftLayout.getVisibility());
        assertEquals(View.INVISIBLE, level.rollRightLayout.getVisibility());

        roll(0.3f);
        // 0.3 counts as level, giving the ok background and green text, while the left arrow stays
        // as the -2 roll left it.
        assertEquals(R.drawable.degbkok, background(level.degreeOkLayout));
        assertEquals(Color.parseColor("#00FF00"), level.degreeText.getCurrentTextColor());
        assertEquals(View.VISIBLE, level.rollLeftLayout.getVisibility());

        started.get(0).pause();
        // Pausing unregisters the activity from every sensor.
        assertFalse(shadowOf(sensors).hasListener(level));
    }

    @Test
    public void buttonsFocusToggleTheTorchAndOpenSettings() {
        CameraSpiritLevel level = start(true);
        touch(level.focusLayout, MotionEvent.ACTION_DOWN);
        // Down shows the pressed focus icon; up restores the plain one and asks the camera to
        // autofocus.
        assertEquals(R.drawable.fock, background(level.focusLayout));
        touch(level.focusLayout, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.foc, background(level.focusLayout));
        assertTrue(shadowOf(level.camera).hasRequestedAutoFocus());

        touch(level.buttonLayout, MotionEvent.ACTION_UP);
        // Each release toggles the flash mode between torch and off and swaps the icon to match.
        assertEquals("torch", level.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flashledonx, background(level.buttonLayout));
        touch(level.buttonLayout, MotionEvent.ACTION_UP);
        assertEquals("off", level.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.flashledoffx, background(level.buttonLayout));

        // With no camera open only the flag and the icon change.
        level.surfaceDestroyed(level.surfaceHolder);
        touch(level.buttonLayout, MotionEvent.ACTION_UP);
        // The two earlier toggles left it off, so this third one turns the flag on even with no
        // camera.
        assertTrue(level.torchOn);
        assertEquals(R.drawable.flashledonx, background(level.buttonLayout));

        touch(level.settingsLayout, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.setk, background(level.settingsLayout));
        touch(level.settingsLayout, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.set, background(level.settingsLayout));
        // Settings starts Set for a result with request code 0.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(level).getNextStartedActivityForResult();
        assertEquals(Set.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(0, next.requestCode);
    }

    static MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The two fingers sit span/2 either side of x 500 on the same row, so their distance,
            // which the scale detector measures, is span.
            coords[i].x = 500 + (i == 0 ? -span : span) / 2;
            coords[i].y = 200;
        }
        return MotionEvent.obtain(0, 10, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pinchZoomsTheTouchViewWithinItsBounds() {
        CameraSpiritLevel level = start(true);
        TouchView touch = level.findViewById(R.id.left_top_view);
        touch.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 200));
        // The second finger goes down as pointer index 1, shifted into the action's pointer index
        // bits.
        touch.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        touch.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 300));
        touch.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 450));
        // The first move starts the gesture at span 300 and the next gives 450/300 = 1.5, times
        // the starting scale of 1.
        assertEquals(1.5f, touch.scale, 0.01f);

        touch.scale = 4f;
        touch.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 900));
        // From 4, a factor of 900/450 = 2 would give 8; the expected 5 is the upper bound the zoom
        // is held to.
        assertEquals(5f, touch.scale, 0f);

        touch.setRec(new Rect(10, 10, 50, 50));
        Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Drawing onto a bitmap's canvas with native graphics runs onDraw for real, so pixels can
        // be checked.
        touch.draw(new Canvas(drawn));
        // At scale 5 the rect's left edge lands at x 50 and its right edge at x 250.
        assertEquals(0xFFFF00, drawn.getPixel(50, 100) & 0xFFFFFF);
        assertEquals(0xFFFF00, drawn.getPixel(250, 100) & 0xFFFFFF);
        // The rect's middle stays transparent, since the paint only strokes the outline.
        assertEquals(0, drawn.getPixel(150, 100));
    }

    @Test
    public void backFinishes() {
        CameraSpiritLevel level = start(true);
        level.onBackPressed();
        assertTrue(level.isFinishing());
    }
}

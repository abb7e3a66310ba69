package com.valrolio.cameraspiritlevel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Android for the tests: a device with a back camera and the three sensors, the manifest's
 * providers created, then the launcher activity through create, start and resume. Every
 * Robolectric test extends it, so that each cleans up after its app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final CamSprtCle app = (CamSprtCle) RuntimeEnvironment.getApplication();
    final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Every launched activity, so stopApp can end each one.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    CameraSpiritLevel start(boolean cameraGranted) {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Back camera at 90 degrees: with display rotation 0 the preview orientation is 90.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        // Without the grant the level screen requests permission and opens no camera.
        if (cameraGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        // Robolectric keeps androidx.startup's state from an earlier test's app.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        // Acquiring the startup provider runs androidx.startup's initializers. Closing releases
        // only the client.
        app.getContentResolver().acquireContentProviderClient("com.valrolio.cameraspiritlevel.androidx-startup").close();
        CameraSpiritLevel level = launch(CameraSpiritLevel.class, null);
        // The window shows, so Android creates the preview's surface.
        SurfaceView preview = level.findViewById(R.id.surfaceView);
        // Robolectric never creates the surface, so each callback the activity registered is
        // called by hand with its own holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(level.surfaceHolder);
        }
        return level;
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    void sense(int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    /**
     * The process goes to the background (ProcessLifecycleOwner sends ON_STOP 700 ms after the last
     * stop) and this test's app stops observing it: Robolectric keeps it for the next tests' apps.
     */
    @After
    public void stopApp() {
        for (ActivityController<?> controller : started) {
            // The stage is read once, so each activity is ended only from where its test left it
            // and never moved backwards.
            Stage stage = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(controller.get());
            if (stage == Stage.RESUMED) {
                controller.pause();
            }
            if (stage == Stage.RESUMED || stage == Stage.PAUSED) {
                controller.stop();
            }
            if (stage != Stage.DESTROYED) {
                controller.destroy();
            }
        }
        // One second passes ProcessLifecycleOwner's 700 ms delay.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
    }
}

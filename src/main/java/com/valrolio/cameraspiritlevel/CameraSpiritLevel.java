/*
 * Overlays a spirit-level readout on the back camera preview. onCreate starts a consent request,
 * initialises ads, posts the banner task, binds views and looks up three sensors, and it registers
 * this activity as the preview surface callback. surfaceCreated checks the camera permission and
 * starts the preview, and surfaceDestroyed releases the camera. onSensorChanged stores each
 * sensor's values, slides the level image by pitch, and calls doUpdate every tenth fused reading
 * to show the roll angle and direction arrows. Sensors are registered in onResume and unregistered
 * in onPause.
 */
package com.valrolio.cameraspiritlevel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.IOException;

import ads.mediation.AdLog;
import ads.mediation.AdsInitializer;
import ads.mediation.BannerManager;
import ads.mediation.BannerService;
import ads.mediation.BannerView;

import app.ads.CameraTouchListener;
import app.ads.ConsentFormListener;
import app.ads.NullCallback;
import app.ads.PostedTask;

import consent.ConsentRequest;
import consent.ConsentRequests;
import consent.ConsentStore;
import consent.FailureListener;
import consent.FormFactory;
import consent.FormLoader;
import consent.FormPage;
import consent.FormSource;
import consent.FormWebView;
import consent.FormWebViewClient;
import consent.LoadListeners;
import consent.RequestParameters;
import consent.RequestRunner;
import ui.ConsentFormError;
import ui.ConsentDialogForm;
import ui.MainThread;

@SuppressLint({"NewApi"})
public class CameraSpiritLevel extends Activity
        implements SensorEventListener, SurfaceHolder.Callback
{
    // Sensor components are compared against this value to tell whether a sensor has reported yet.
    public static final int ZERO_VALUE = 0;
    public SurfaceHolder surfaceHolder;
    public CameraSpiritLevel activity;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magnetometer;
    public Sensor orientationSensor;
    public ImageView levelImage;
    public Camera camera;
    // The same Rect instance is handed to the TouchView in onCreate, so both sides work on one
    // object.
    public final Rect touchRect = new Rect();
    public RelativeLayout focusLayout;
    public RelativeLayout settingsLayout;
    public TextView degreeText;
    public RelativeLayout degreeLayout;
    public RelativeLayout degreeOkLayout;
    public RelativeLayout rollLeftLayout;
    public RelativeLayout rollRightLayout;
    public RelativeLayout buttonLayout;
    public TextView infoText;
    // Display height in pixels, used to scale how far the level image is shifted for a given
    // pitch.
    public int screenHeight;
    public Boolean torchOn = false;

    // Becomes true once the accelerometer and the magnetometer have each produced a non-zero
    // reading; it is never reset. Until then, fusion and doUpdate are skipped.
    public boolean sensorDataReady = false;
    // Counts fused readings so that doUpdate runs only on some of them.
    public int frameCounter;
    public BannerView adViewHolder;

    public FrameLayout adContainer;
    public ConsentRequests adComponent;
    // Last raw accelerometer and magnetometer vectors; both are inputs to getRotationMatrix.
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];
    // rotationMatrixBuffer receives the rotation matrix used for getOrientation, and
    // rotationMatrix receives the inclination matrix.
    public final float[] rotationMatrixBuffer = new float[9];
    public final float[] rotationMatrix = new float[9];
    // Raw degrees from the orientation sensor; doUpdate uses only index 2, the roll, for the level
    // reading.
    public final float[] orientationValues = new float[3];

    // Azimuth, pitch and roll in radians from getOrientation, converted to degrees for the info
    // text.
    public final float[] orientationAngles = new float[3];
    public float azimuth;
    
     @Override
     public void onAccuracyChanged(Sensor sensor, int accuracy) {}
     
     @Override
     public void onBackPressed()
     {
         finish();
     }

     @Override
     public void onPause()
     {
         // Each sensor is unregistered, and then the listener as a whole, so no readings arrive
         // while paused; onResume registers them again.
         sensorManager.unregisterListener(this, accelerometer);
         sensorManager.unregisterListener(this, magnetometer);
         sensorManager.unregisterListener(this, orientationSensor);
         sensorManager.unregisterListener(this);
         super.onPause();
     }

     // The request code used in ActivityCompat.requestPermissions()
     // and returned in the Activity's onRequestPermissionsResult()
     private static final int PERMISSIONS_REQUEST_CODE = 100;

     @Override
     public void onRequestPermissionsResult(
             int requestCode, String[] permissions, int[] grantResults) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);

         // Only the camera request issued in surfaceCreated is handled here. A denial or an empty
         // result shows a toast and closes the activity, because the screen is useless without the
         // preview.
         if (requestCode == PERMISSIONS_REQUEST_CODE) {
             if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                 startCameraPreview();
             } else {
                 Toast.makeText(this, "Camera permission is required to use the camera.", Toast.LENGTH_SHORT).show();
                 finish();
             }
         }
     }

     @Override
     public void onResume()
     {
         
        // All three sensors report to this activity at game rate, and onSensorChanged dispatches
        // on the sensor type.
        sensorManager.registerListener(
                this,
                accelerometer,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(
                this,
                magnetometer,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(
                this,
                orientationSensor,
                SensorManager.SENSOR_DELAY_GAME);

        super.onResume();
     }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                for (int i = 0; i < 3; i++) {
                    accelerometerValues[i] = event.values[i];
                    
                }
                if (magnetometerValues[0] != ZERO_VALUE) sensorDataReady = true;

                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // This is the angle between the gravity vector and the device z axis. Flat face up
                // (0, 0, 9.81) gives acos(1) = 0, so the pitch is -90. Upright (0, 9.81, 0) gives
                // 90, so the pitch is 0. An all-zero reading yields NaN, which the int cast below
                // turns into 0.
                float pitchInFloat = (float) (Math.acos(z / (float) Math.sqrt(x * x + y * y + z * z)) * 180 / Math.PI);
                float pitchInDegrees = pitchInFloat - 90;
                // Trace: a pitch of -90 gives (int)(h * -1) * -1 = h. Doubling then gives a bottom
                // margin of 2h when the device is face up, 0 when it is upright, and -2h when it
                // is face down.
                int bottom = (int) (screenHeight * (pitchInDegrees / 90)) * -1;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Add negative margins to scroll down
                bottom = bottom * 2;
                params.setMargins(0, 0, 0, bottom);
                levelImage.setLayoutParams(params);

                break;

            case Sensor.TYPE_MAGNETIC_FIELD:
                for (int i = 0; i < 3; i++) {
                    magnetometerValues[i] = event.values[i];
                }
                if (accelerometerValues[2] != ZERO_VALUE) sensorDataReady = true;
                break;

            case Sensor.TYPE_ORIENTATION:
                for (int i = 0; i < 3; i++) orientationValues[i] = event.values[i];
                break;
        }

        // Fusion needs both vectors, so orientation-only events and early readings stop here.
        if (!sensorDataReady) return;

        // getRotationMatrix returns false when the readings cannot be fused, for example in free
        // fall; the display is then left unchanged.
        if (SensorManager.getRotationMatrix(rotationMatrixBuffer, rotationMatrix, accelerometerValues, magnetometerValues)) {
            SensorManager.getOrientation(rotationMatrixBuffer, orientationAngles);
            SensorManager.getInclination(rotationMatrix);
            // Refresh the display on every tenth reading
            if(frameCounter++ % 10 == ZERO_VALUE) {
                doUpdate(null);
                // The post-increment tests the old value. Starting from 0, the first reading
                // updates and resets the counter to 1. Values 1 to 9 skip, and the value 10
                // updates again, so after the first reading every tenth one refreshes.
                frameCounter = 1;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview needs the camera permission. If it is already granted, the preview starts
        // now; otherwise the request's answer arrives in onRequestPermissionsResult, which starts
        // the preview there.
        final int checkSelfPermissionResult =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (PackageManager.PERMISSION_GRANTED == checkSelfPermissionResult) {
            startCameraPreview();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CODE
            );
        }
    }

    public final void startCameraPreview() {
        // An already open camera is reused. surfaceDestroyed nulls the field so that the next
        // surface opens the camera again.
        if (camera == null) camera = Camera.open();
        try {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front cameras are mirrored, so the sum is negated. For example, an orientation
                // of 270 with a rotation of 90 gives (360 - 0) % 360 = 0.
                result = (360 - ((info.orientation + degrees) % 360)) % 360;
            } else {
                // Adding 360 keeps the back-camera result non-negative. For example, an
                // orientation of 0 with a rotation of 270 gives (0 - 270 + 360) % 360 = 90, and an
                // orientation of 90 with a rotation of 0 gives 90.
                result = (info.orientation - degrees + 360) % 360;
            }

            camera.setDisplayOrientation(result);

            // If attaching the surface throws IOException, the exception is printed and
            // startPreview is skipped.
            camera.setPreviewDisplay(surfaceHolder); // Assign the surface holder to the camera
            camera.startPreview(); // Start the preview
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    // Builds the consent form in a WebView with JavaScript enabled and loads the page HTML against
    // its base URL. ConsentFormListener receives the load result and FailureListener receives
    // failures.
    public final void loadConsentForm() {
        
        ConsentFormListener consentListener = new ConsentFormListener(this);
        
        FailureListener onLoadFailure = new FailureListener();
        
        FormSource consent = ConsentStore.of(this).formSource.get();
        // The main-thread check runs only after the form source has been fetched, and it throws
        // before any view work begins.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        final FormPage form = consent.page.get();
        // Without a page, an error object is created and no form is built or shown.
        if (form == null) {
            new ConsentFormError("No available form can be built.", 3).asError();
        } else {
            FormLoader formBuilder = consent.loader.get();
            formBuilder.page = form;
            final ConsentDialogForm holder = new FormFactory(formBuilder.store, form).form.get();
            final FormWebView webView = holder.webViewSupplier.get();
            holder.formView = webView;
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new FormWebViewClient(webView));
            // The listeners are attached before loadDataWithBaseURL so that load events from the
            // page reach them.
            holder.loadListeners.set(new LoadListeners(consentListener, onLoadFailure));
            webView.loadDataWithBaseURL(holder.page.baseUrl, holder.page.html, "text/html", "UTF-8", null);
            // A task bound to the form holder is posted on the main-thread handler to run 10
            // seconds after the load starts.
            MainThread.handler.postDelayed(new PostedTask(14, holder), 10000L);
        }        
    } 
   
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        
        // Consent request parameters
        RequestParameters paramsBuilder = new RequestParameters();
        // The consent request is built with the under-age flag off, copied through the
        // RequestParameters copy constructor.
        paramsBuilder.underAgeOfConsent = false;
        RequestParameters requestParams = new RequestParameters(paramsBuilder);
        
        adComponent = ConsentStore.of(this).requests.get();
        
        ConsentFormListener consentListener = new ConsentFormListener(this);
        
        FailureListener onRequestFailure = new FailureListener();
        
        RequestRunner requestRunner = adComponent.runner;
        // The request runs on the runner's executor rather than on the UI thread, and its outcome
        // goes to consentListener or onRequestFailure.
        requestRunner.executor.execute(
                new ConsentRequest(requestRunner, this, requestParams, consentListener, onRequestFailure));
        
        AdsInitializer.initialize(this, new NullCallback(1));
        
        adContainer = findViewById(R.id.ad_view_container);
        // The task is posted to the container, so it runs later on the UI thread, after onCreate
        // has returned.
        adContainer.post(new PostedTask(19, this));

        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        // Registering here is what leads to surfaceCreated, and through it to the permission check
        // and the camera preview.
        surfaceHolder.addCallback(CameraSpiritLevel.this);

        degreeText = findViewById(R.id.txtvmine);
        degreeLayout = findViewById(R.id.laydeg);
        degreeOkLayout = findViewById(R.id.laydegok);
        rollLeftLayout = findViewById(R.id.rolleft);
        rollRightLayout = findViewById(R.id.layrolight);
        focusLayout = findViewById(R.id.layfoc);
        buttonLayout = findViewById(R.id.Button01);
        levelImage = findViewById(R.id.imageView2);
        settingsLayout = findViewById(R.id.layset);
        infoText = findViewById(R.id.textView1);
        // Both roll arrows stay hidden until doUpdate finds a non-zero roll.
        rollLeftLayout.setVisibility(View.INVISIBLE);
        rollRightLayout.setVisibility(View.INVISIBLE);
        Typeface myTypeFace = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lcd.ttf");
        degreeText.setTypeface(myTypeFace);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;

        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // The deprecated orientation sensor supplies the roll shown in degreeText; the fused
        // angles feed only the info text.
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        WindowManager windowMgr = (WindowManager)getSystemService(WINDOW_SERVICE);
        int currentapiVersion = Integer.parseInt(Build.VERSION.SDK);
        Display mDisplay = windowMgr.getDefaultDisplay();
        if (currentapiVersion < Build.VERSION_CODES.FROYO) {
            mDisplay.getOrientation();
        } else {
            mDisplay.getRotation();
        }

        TouchView touch = (TouchView)findViewById(R.id.left_top_view);
        // The touch view gets the shared rect, and the layouts below get listeners whose index
        // selects their behaviour.
        touch.setRec(touchRect);

        focusLayout.setOnTouchListener(new CameraTouchListener(0, this));
        settingsLayout.setOnTouchListener(new CameraTouchListener(1, this));
        buttonLayout.setOnTouchListener(new CameraTouchListener(2, this));
    }

    @Override
    public void onDestroy()
    {
        // A banner exists only if the posted ad task created one. A RemoteException while
        // destroying its service is logged and does not stop the activity from being destroyed.
        if (adViewHolder != null) {
            BannerManager adview = adViewHolder.manager;
            try {
                BannerService adService = adview.service;
                if (adService != null) {
                    adService.destroy();
                }
            } catch (RemoteException e) {
                AdLog.error(e);
            }
        }
        super.onDestroy();
    }

    public void doUpdate(View v) {

        // The view argument is ignored; the ready check matters when this runs as a click handler
        // before sensor data has arrived.
        if (!sensorDataReady) return;

        azimuth = (float)Math.toDegrees(orientationAngles[0]);
        // getOrientation returns azimuth in the range -180 to 180, so -30 becomes 330, which keeps
        // the reading in 0 to 360.
        if (azimuth < 0.0f) azimuth += 360.0f;
        String text = String.format(
             "Azimuth (Z): %7.3f \nPitch (X): %7.3f\nRoll (Y): %7.3f",
            azimuth,
            Math.toDegrees(orientationAngles[1]),
            Math.toDegrees(orientationAngles[2]));

        // Math.round of a float gives an int, widened here, so a roll of 2.6 shows as "3.0" and
        // -0.4 rounds to 0, counting as level.
        double degree = Math.round(orientationValues[2]);
        degreeText.setText(String.valueOf(degree));
        infoText.setText(text);

        // The start and end angles are equal, so the degree layout is held at the roll angle
        // around its centre for 5 seconds. Each update restarts the animation.
        RotateAnimation ra = new RotateAnimation((float)degree, (float)degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(5000);
        ra.setInterpolator(new LinearInterpolator());
        degreeLayout.startAnimation(ra);

        // Only an exactly rounded 0 counts as level, shown in green. In that case the arrow
        // visibilities are left as they were.
        if (degree == 0) {
            degreeOkLayout.setBackgroundResource(R.drawable.degbkok);
            degreeText.setTextColor(Color.parseColor("#00FF00"));
        } else {
            degreeOkLayout.setBackgroundResource(R.drawable.degbk);
            degreeText.setTextColor(Color.parseColor("#FF0000"));
            // A positive roll shows the right arrow and a negative roll shows the left one; the
            // other arrow is always hidden.
            if (degree > 0) {
                rollLeftLayout.setVisibility(View.INVISIBLE);
                rollRightLayout.setVisibility(View.VISIBLE);
            } else if (degree < 0) {
                rollLeftLayout.setVisibility(View.VISIBLE);
                rollRightLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview is stopped before release, and the field is cleared so that
        // startCameraPreview opens a fresh camera next time.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

}

/*
 * Handles touches for several on-screen controls, with mode choosing the control and the type of
 * target. Modes 0 to 2 drive buttons of a CameraSpiritLevel: a press (action 0, ACTION_DOWN) shows
 * the pressed image, and a release (action 1, ACTION_UP) restores the normal image and then
 * triggers autofocus, opens the settings activity, or toggles the torch. Any other mode treats
 * target as a ListPopup and schedules or cancels its resize.
 */
package app.ads;

import android.content.Intent;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopup;

import com.valrolio.cameraspiritlevel.CameraSpiritLevel;
import com.valrolio.cameraspiritlevel.R;
import com.valrolio.cameraspiritlevel.Set;

public final class CameraTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public CameraTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                if (event.getAction() == 0) {
                    CameraSpiritLevel level = (CameraSpiritLevel) target;
                    level.focusLayout.setBackgroundResource(R.drawable.fock);
                } else if (event.getAction() == 1) {
                    CameraSpiritLevel level = (CameraSpiritLevel) target;
                    level.focusLayout.setBackgroundResource(R.drawable.foc);
                    // Autofocus starts with no result callback and is skipped when no camera is
                    // open.
                    if (level.camera != null) level.camera.autoFocus(null);
                }
                // Returning true consumes the press so the matching release also reaches this
                // listener.
                return true;
            }
            case 1: {
                if (event.getAction() == 0) {
                    CameraSpiritLevel level = (CameraSpiritLevel) target;
                    level.settingsLayout.setBackgroundResource(R.drawable.setk);
                } else if (event.getAction() == 1) {
                    CameraSpiritLevel level = (CameraSpiritLevel) target;
                    level.settingsLayout.setBackgroundResource(R.drawable.set);
                    Intent intent = new Intent(level.activity, Set.class);
                    // Request code 0 identifies the result when the settings activity returns.
                    level.startActivityForResult(intent, 0);
                }
                return true;
            }
            case 2: {
                if (event.getAction() == 0) {
                    CameraSpiritLevel level = (CameraSpiritLevel) target;
                    // The pressed image reflects the current torch state; the state itself changes
                    // only on release.
                    if (!level.torchOn) level.buttonLayout.setBackgroundResource(R.drawable.flashledoffx);
                    else level.buttonLayout.setBackgroundResource(R.drawable.flashledonx);
                } else if (event.getAction() == 1) {
                    CameraSpiritLevel level = (CameraSpiritLevel) target;
                    // torchOn flips even when no camera is open, so the flag and the button image
                    // stay matched.
                    if (!level.torchOn) {
                        level.torchOn = true;
                        level.buttonLayout.setBackgroundResource(R.drawable.flashledonx);
                        if (level.camera != null) {
                            Camera.Parameters p = level.camera.getParameters();
                            // torch is the Camera.Parameters flash mode that keeps the LED lit;
                            // the parameters are read, changed and written back as a whole.
                            p.setFlashMode("torch");
                            level.camera.setParameters(p);
                        }
                    } else {
                        level.torchOn = false;
                        level.buttonLayout.setBackgroundResource(R.drawable.flashledoffx);
                        if (level.camera != null) {
                            Camera.Parameters p = level.camera.getParameters();
                            p.setFlashMode("off");
                            level.camera.setParameters(p);
                        }
                    }
                }
                return true;
            }
            default: {
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();

                // A touch inside the showing popup delays its resize; lifting the finger cancels it.
                if (action == MotionEvent.ACTION_DOWN) {
                    ListPopup spinner = (ListPopup) target;
                    if (spinner.popup != null && spinner.popup.isShowing()) {
                        // Coordinates are relative to the touched view and must fall inside the
                        // popup's width and height, so a press at x equal to the width is outside.
                        if (x >= 0 && x < spinner.popup.getWidth()
                                && y >= 0 && y < spinner.popup.getHeight()) {
                            // resizePopup runs after 250 ms unless the release removes it first.
                            spinner.handler.postDelayed(spinner.resizePopup, 250L);
                        }
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    ListPopup spinner = (ListPopup) target;
                    spinner.handler.removeCallbacks(spinner.resizePopup);
                }
                // Returning false leaves the event to the view's own handling.
                return false;
            }
        }
    }
}

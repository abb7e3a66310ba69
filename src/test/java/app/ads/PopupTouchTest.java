package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.m2_2;

import com.valrolio.cameraspiritlevel.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PopupTouchTest extends AppTest {
    @Test
    public void touchInsideTheShowingPopupDelaysItsResizeUntilLifted() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        m2_2 popup = new m2_2(activity);
        popup.B.setContentView(new View(activity));
        popup.B.setWidth(100);
        popup.B.setHeight(100);
        popup.B.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        View window = popup.B.getContentView().getRootView();

        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertTrue(popup.x.hasCallbacks(popup.t));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        assertFalse(popup.x.hasCallbacks(popup.t));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 50, 0));
        assertFalse(popup.x.hasCallbacks(popup.t));
    }
}

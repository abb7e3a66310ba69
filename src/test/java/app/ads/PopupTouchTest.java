/*
 * Checks how ListPopup handles touches on its showing window: a press inside the 100 by 100
 * content posts resizePopup on the popup's handler, lifting the finger removes it again, and a
 * press outside the content posts nothing.
 */
package app.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.ListPopup;

import com.valrolio.cameraspiritlevel.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PopupTouchTest extends AppTest {
    @Test
    public void touchInsideTheShowingPopupDelaysItsResizeUntilLifted() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListPopup popup = new ListPopup(activity);
        popup.popup.setContentView(new View(activity));
        popup.popup.setWidth(100);
        popup.popup.setHeight(100);
        popup.popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        // Touch coordinates are local to this root view, whose content is 100 by 100, so x 50
        // falls inside and x 150 outside.
        View window = popup.popup.getContentView().getRootView();

        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertTrue(popup.handler.hasCallbacks(popup.resizePopup));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0));
        assertFalse(popup.handler.hasCallbacks(popup.resizePopup));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 50, 0));
        assertFalse(popup.handler.hasCallbacks(popup.resizePopup));
    }
}

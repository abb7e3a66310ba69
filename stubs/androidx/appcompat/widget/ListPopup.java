package androidx.appcompat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import app.ads.CameraTouchListener;

/** Stand-in for the support library's list popup: its window, its handler and its resize. */
public final class ListPopup {
    public final PopupWindow popup;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable resizePopup;

    public ListPopup(Context context) {
        popup = new PopupWindow(context);
        resizePopup = popup::update;
        popup.setTouchInterceptor(new CameraTouchListener(3, this));
    }
}

package androidx.appcompat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import app.ads.CameraTouchListener;

/** Stand-in for the support library's list popup: B its window, x its handler, t its resize. */
public final class m2_2 {
    public final PopupWindow B;
    public final Handler x = new Handler(Looper.getMainLooper());
    public final Runnable t;

    public m2_2(Context context) {
        B = new PopupWindow(context);
        t = B::update;
        B.setTouchInterceptor(new CameraTouchListener(3, this));
    }
}

package r1;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import admodel.RequestOptions;
import x1.e1_2;
import x1.z_2;

/** Stand-in for the ad SDK's banner view: a load shows a plain "Ad" label, served by d.i. */
public final class h_2 extends FrameLayout {
    public final e1_2 d = new e1_2();

    public h_2(Context context) {
        super(context);
    }

    public void loadAd(RequestOptions request) {
        TextView label = new TextView(getContext());
        label.setText("Ad");
        addView(label);
        d.i = new z_2(this);
    }
}

package ads.mediation;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import admodel.RequestOptions;

/** Stand-in for the ad SDK's banner view: a load shows a plain "Ad" label, served by manager.service. */
public final class BannerView extends FrameLayout {
    public final BannerManager manager = new BannerManager();

    public BannerView(Context context) {
        super(context);
    }

    /**
     * Shows the label synchronously; the SDK loads asynchronously.
     */
    public void loadAd(RequestOptions request) {
        TextView label = new TextView(getContext());
        label.setText("Ad");
        addView(label);
        manager.service = new BannerService(this);
    }
}

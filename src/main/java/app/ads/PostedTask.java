package app.ads;

import android.widget.FrameLayout;

import com.valrolio.cameraspiritlevel.CameraSpiritLevel;

import admodel.RequestOptions;
import ads.mediation.BannerView;
import support.RequestBuilder;
import ui.ConsentDialogForm;
import ui.ConsentFormError;

/**
 * A Runnable of several kinds, picked by kind: 14 ends a consent form load whose page has not
 * finished in time; 19 loads the level screen's banner into its ad container.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14: {
                ConsentDialogForm holder = (ConsentDialogForm) target;
                // A finished page has taken the load listeners already.
                if (holder.loadListeners.getAndSet(null) != null) {
                    // getAndSet hands the listeners to only one of this timeout and the page's
                    // finish, so the two never both report. Error code 4 goes with the timeout
                    // message.
                    new ConsentFormError("Web view timed out.", 4).asError();
                }
                return;
            }
            default: {
                // Every kind but 14 runs this branch, whose target must be a CameraSpiritLevel.
                CameraSpiritLevel level = (CameraSpiritLevel) target;
                BannerView adView = new BannerView(level);
                // Posted to the container, so it has its laid-out width here.
                level.adContainer.addView(adView, new FrameLayout.LayoutParams(
                        level.adContainer.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
                adView.loadAd(new RequestOptions(new RequestBuilder(13)));
                // The holder is set only after the request has gone out.
                level.adViewHolder = adView;
            }
        }
    }
}

package ads.mediation;

import android.os.RemoteException;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's banner service: destroy destroys the banner's ad. */
public final class BannerService {
    final ViewGroup banner;

    public BannerService(ViewGroup banner) {
        this.banner = banner;
    }

    public void destroy() throws RemoteException {
        banner.removeAllViews();
    }
}

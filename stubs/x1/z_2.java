package x1;

import android.os.RemoteException;
import android.view.ViewGroup;

/** Stand-in for the ad SDK's banner service: G destroys the banner's ad. */
public final class z_2 {
    final ViewGroup banner;

    public z_2(ViewGroup banner) {
        this.banner = banner;
    }

    public void G() throws RemoteException {
        banner.removeAllViews();
    }
}

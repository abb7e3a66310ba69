package ads.mediation;

import android.os.IInterface;

/** Stand-in for the ad SDK's native ad image interface. */
public interface AdImage extends IInterface {
}

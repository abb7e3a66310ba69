package ads.mediation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import client.ErrorParcel;
import ui.FullScreenCallbackBase;

/**
 * Stand-in for the ad SDK's full-screen callback binder: the ad's service reports shown (1),
 * dismissed (2) and failed to show (3, with an ErrorParcel) to the callback it holds.
 */
public final class FullScreenCallbackBinder extends Binder implements IInterface {
    public FullScreenCallbackBase callback;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                callback.onAdShowedFullScreenContent();
                return true;
            case 2:
                callback.onAdDismissedFullScreenContent();
                return true;
            case 3:
                callback.onAdFailedToShowFullScreenContent(data.readTypedObject(ErrorParcel.CREATOR));
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

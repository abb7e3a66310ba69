package ads.mediation;

import android.os.IInterface;
import android.os.RemoteException;

import client.ErrorParcel;

/** Stand-in for the ad SDK's mediation listener, handed in by the mediation host. */
public interface MediationListener extends IInterface {
    void onAdFailedWithError(ErrorParcel error) throws RemoteException;

    void onAdFailedWithMessage(String message, int code) throws RemoteException;

    void onAdFailedWithCode(int code) throws RemoteException;
}

/*
 * Acts as one of several mediation callbacks, with kind choosing the role and owner, pending and
 * values holding objects whose types depend on the constructor used. The native-ad constructor
 * fetches a string and a list of image binders from the remote ad through two transactions.
 * handleLoadError routes a failure by kind: kinds 2 and 3 send an error parcel one-way to a binder
 * proxy held in owner, and every other kind logs and notifies owner as a MediationListener. The
 * report methods forward a failure to that listener after a main-thread check.
 */
package ads.mediation;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import admodel.AdFailure;
import client.ErrorParcel;
import util.ThreadCheck;

public final class MediationAdapterCallback
        implements adapter.AdEventListener, adapter.AdLoadListener, adapter.AdFailureListener, adapter.AdCallbackListener {
    // Selects which callback variant this instance serves.
    public final int kind;
    public final Object owner;
    public Object pending;
    public Object values;

    public MediationAdapterCallback(NativeAdProxy nativeAd) {
        this.kind = 0;
        // Created first so pending is a non-null list even when fetching images fails.
        this.pending = new ArrayList<>();
        this.owner = nativeAd;
        try {
            // Transaction code 2 replies with one string; on RemoteException values falls back to
            // an empty string.
            Parcel parcel = nativeAd.transactForReply(nativeAd.obtainParcel(), 2);
            String string = parcel.readString();
            parcel.recycle();
            this.values = string;
        } catch (RemoteException remoteException) {
            AdLog.warn("", remoteException);
            this.values = "";
        }
        try {
            // Transaction code 3 replies with a list; on RemoteException the loop is skipped and
            // pending stays empty.
            Parcel parcel = nativeAd.transactForReply(nativeAd.obtainParcel(), 3);
            List list = parcel.readArrayList(ParcelHelper.classLoader);
            parcel.recycle();
            for (Object o : list) {
                AdImage image;
                // Entries that are not binders, or are null, are skipped, so pending can hold
                // fewer items than the reply.
                if (o instanceof IBinder) {
                    IBinder binder = (IBinder) o;
                    if (binder != null) {
                        // A local interface that is already an AdImage is used directly; otherwise
                        // the binder is wrapped in an AdImageProxy.
                        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        if (iInterface instanceof AdImage) {
                            image = (AdImage) iInterface;
                        } else {
                            image = new AdImageProxy(binder);
                        }
                    } else {
                        image = null;
                    }
                } else {
                    image = null;
                }
                if (image != null) {
                    ((List) this.pending).add(new AdImageWrapper(image));
                }
            }
        }
        catch (RemoteException remoteException) {
            AdLog.warn("", remoteException);
        }
    }

    public MediationAdapterCallback(MediationListener listener) {
        this.kind = 1;
        this.owner = listener;
    }

    /**
     * kind is stored as given; in handleLoadError only 2 and 3 take the proxy branches, and any
     * other value takes the default one.
     */
    public MediationAdapterCallback(AdapterHolder holder, IInterface iInterface, Object object, int kind) {
        this.kind = kind;
        this.values = holder;
        this.owner = iInterface;
        this.pending = object;
    }

    public MediationAdapterCallback() {
        this.kind = 4;
        this.owner = new ArrayList<>();
        this.pending = new ArrayList<>();
        this.values = new ArrayList<>();
    }

    public MediationAdapterCallback(com.google.ads.mediation.e_2 owner, com.google.ads.mediation.e_2 pending) {
        this.kind = 5;
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public final void handleLoadError(AdFailure failure) {
        switch (this.kind) {
            // Covers every kind but 2 and 3; pending must be an AdapterBase and owner a
            // MediationListener.
            default: {
                try {
                    String adapterName = ((adapter.AdapterBase) this.pending).getClass().getCanonicalName();
                    int code = failure.code;
                    String message = failure.message;
                    AdLog.info(adapterName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message
                            + ". ErrorDomain = " + failure.domain);
                    ((MediationListener) this.owner).onAdFailedWithError(failure.toParcel());
                    ((MediationListener) this.owner).onAdFailedWithMessage(message, code);
                    ((MediationListener) this.owner).onAdFailedWithCode(code);
                }
                catch (RemoteException remoteException) {
                    AdLog.warn("", remoteException);
                }
                // default comes first, so without this return control would fall into the case 3
                // code.
                return;
            }
            case 3: {
                try {
                    BinderProxy proxy = (ErrorListenerProxy) this.owner;
                    ErrorParcel errorParcel = failure.toParcel();
                    Parcel parcel = proxy.obtainParcel();
                    ParcelHelper.writeParcelable(parcel, errorParcel);
                    // The failure goes out as an ErrorParcel with transaction code 4, one-way, so
                    // no reply is awaited.
                    proxy.transactOneway(parcel, 4);
                }
                catch (RemoteException remoteException) {
                    AdLog.warn("", remoteException);
                }
                // Keeps case 3 from falling into case 2.
                return;
            }
            case 2: {
                try {
                    // Same message as case 3, but owner must be an ErrorCallbackProxy.
                    BinderProxy proxy = (ErrorCallbackProxy) this.owner;
                    ErrorParcel errorParcel = failure.toParcel();
                    Parcel parcel = proxy.obtainParcel();
                    ParcelHelper.writeParcelable(parcel, errorParcel);
                    proxy.transactOneway(parcel, 4);
                }
                catch (RemoteException remoteException) {
                    AdLog.warn("", remoteException);
                }
            }
        }
    }

    public final void reportAdLoadError(AdFailure failure) {
        ThreadCheck.checkMainThread();
        AdLog.info("Adapter called onAdFailedToLoad with error. ErrorCode: " + failure.code + ". ErrorMessage: " + failure.message + ". ErrorDomain: " + failure.domain);
        // Only the error-parcel form is forwarded, unlike handleLoadError; a RemoteException is
        // logged via AdLog.error and not rethrown.
        try {
            ((MediationListener) this.owner).onAdFailedWithError(failure.toParcel());
            return;
        }
        catch (RemoteException remoteException) {
            AdLog.error(remoteException);
            return;
        }
    }

    /**
     * Same steps as reportAdLoadError.
     */
    public final void reportAdLoadErrorSecond(AdFailure failure) {
        ThreadCheck.checkMainThread();
        AdLog.info("Adapter called onAdFailedToLoad with error. ErrorCode: " + failure.code + ". ErrorMessage: " + failure.message + ". ErrorDomain: " + failure.domain);
        try {
            ((MediationListener) this.owner).onAdFailedWithError(failure.toParcel());
            return;
        }
        catch (RemoteException remoteException) {
            AdLog.error(remoteException);
            return;
        }
    }

    /**
     * Same steps as reportAdLoadError.
     */
    public final void reportAdLoadErrorThird(AdFailure failure) {
        ThreadCheck.checkMainThread();
        AdLog.info("Adapter called onAdFailedToLoad with error. ErrorCode: " + failure.code + ". ErrorMessage: " + failure.message + ". ErrorDomain: " + failure.domain);
        try {
            ((MediationListener) this.owner).onAdFailedWithError(failure.toParcel());
            return;
        }
        catch (RemoteException remoteException) {
            AdLog.error(remoteException);
            return;
        }
    }
}

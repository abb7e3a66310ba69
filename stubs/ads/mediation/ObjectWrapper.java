package ads.mediation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the ad SDK's object wrapper: a local binder carrying an object. */
public final class ObjectWrapper extends Binder implements IInterface {
    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

package l2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the ad SDK's object wrapper: a local binder carrying an object (a). */
public final class b_2 extends Binder implements IInterface {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

/*
 * Tests MediationAdapterCallback against fake peers. Host is a real Binder whose onTransact
 * answers by transaction code: 2 replies with a headline string, 4 records an ErrorParcel with its
 * flags, and any other code replies with a list of three images; a dead host throws
 * DeadObjectException on every call. Wrapping a Host in NativeAdProxy, ErrorCallbackProxy or
 * ErrorListenerProxy sends each call through Parcels as it would go across processes, while
 * Listener is a local MediationListener that logs each failure callback it gets.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import com.valrolio.cameraspiritlevel.AppTest;

import org.junit.Test;

import admodel.AdFailure;
import client.ErrorParcel;

/** Plays the mediation host: its remote objects are real Binders reached through Parcels. */
public class MediationAdapterCallbackTest extends AppTest {
    /**
     * A no-fill failure with code 3, message and domain "ads"; each test looks for these three
     * values in what the host or listener records.
     */
    static final AdFailure NO_FILL = new AdFailure(3, "No fill.", "ads");

    static final class LocalImage extends Binder implements AdImage {
        LocalImage() {
            // Registers this binder under the native-ad-image descriptor, so a local interface
            // lookup for that descriptor finds it; the test expects this entry back as itself
            // rather than wrapped in a proxy.
            attachInterface(this, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** A host object that answers the native ad's calls, or fails them when dead, and keeps what it is sent. */
    static final class Host extends Binder {
        final boolean dead;
        final List<String> received = new ArrayList<>();
        /**
         * Three entries: a plain Binder, which the test expects wrapped in an AdImageProxy; a
         * LocalImage, expected as is; and a String, expected to be dropped, leaving two images.
         */
        final Object[] images = {new Binder(), new LocalImage(), "not a binder"};

        Host(boolean dead) {
            this.dead = dead;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (dead) {
                throw new DeadObjectException();
            }
            // Code 4 reads the ErrorParcel the proxy wrote and records code, flags, error code and
            // message; the expected flags of 1 mean a one-way call (IBinder.FLAG_ONEWAY), so no
            // reply is written.
            if (code == 4) {
                ErrorParcel error = data.readTypedObject(ErrorParcel.CREATOR);
                received.add(code + " " + flags + " " + error.code + " " + error.message);
                return true;
            }
            // Other codes answer like a remote method that returned normally: the no-exception
            // header first, then the result, which the proxy reads in that order.
            reply.writeNoException();
            if (code == 2) {
                reply.writeString("Headline");
            } else {
                // writeList writes each entry by its type, binders as binders and the String as a
                // string, so the reading side gets the mixed list.
                reply.writeList(Arrays.asList(images));
            }
            return true;
        }
    }

    static final class Listener implements MediationListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAdFailedWithError(ErrorParcel error) {
            calls.add("error " + error.code + " " + error.message + " " + error.domain);
        }

        @Override
        public void onAdFailedWithMessage(String message, int code) {
            calls.add("message " + message + " " + code);
        }

        @Override
        public void onAdFailedWithCode(int code) {
            calls.add("code " + code);
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * An adapter with no members of its own; the load-error test passes it where the Binder-backed
     * cases pass null, and with it the listener gets three calls instead of one.
     */
    static final class Adapter implements adapter.AdapterBase {
    }

    @Test
    public void nativeAdReadsItsHeadlineAndImagesFromTheHost() {
        Host host = new Host(false);
        MediationAdapterCallback callback = new MediationAdapterCallback(new NativeAdProxy(host));
        assertEquals("Headline", callback.values);
        List<?> images = (List<?>) callback.pending;
        // Three entries were sent; the String is not among the two kept.
        assertEquals(2, images.size());
        assertSame(host.images[0], ((AdImageProxy) ((AdImageWrapper) images.get(0)).image).remote);
        assertSame(host.images[1], ((AdImageWrapper) images.get(1)).image);

        // A dead host makes every transaction throw; the callback is expected to fall back to an
        // empty headline and an empty image list rather than fail.
        MediationAdapterCallback failed = new MediationAdapterCallback(new NativeAdProxy(new Host(true)));
        assertEquals("", failed.values);
        assertTrue(((List<?>) failed.pending).isEmpty());
    }

    @Test
    public void loadErrorsReachTheHostByKind() {
        Host host = new Host(false);
        // Kinds 2 and 3 send the failure to the host through the two error proxies; each arrives
        // in onTransact as code 4 with flags 1, error code 3 and the message.
        new MediationAdapterCallback(new AdapterHolder(), new ErrorCallbackProxy(host), null, 2).handleLoadError(NO_FILL);
        new MediationAdapterCallback(new AdapterHolder(), new ErrorListenerProxy(host), null, 3).handleLoadError(NO_FILL);
        assertEquals(Arrays.asList("4 1 3 No fill.", "4 1 3 No fill."), host.received);

        Listener listener = new Listener();
        // Kind 1 with an adapter reports the failure three ways on a local listener, in order: the
        // whole ErrorParcel with its domain, then message and code, then the code alone.
        new MediationAdapterCallback(new AdapterHolder(), listener, new Adapter(), 1).handleLoadError(NO_FILL);
        assertEquals(Arrays.asList("error 3 No fill. ads", "message No fill. 3", "code 3"), listener.calls);
    }

    @Test
    public void loadErrorReportsOnlyOnTheMainThread() throws Exception {
        Listener listener = new Listener();
        MediationAdapterCallback callback = new MediationAdapterCallback(listener);
        // Robolectric runs the test on its main thread, so this report reaches the listener.
        callback.reportAdLoadError(NO_FILL);
        assertEquals(Arrays.asList("error 3 No fill. ads"), listener.calls);

        // On a single worker thread the second report is expected to throw before reaching the
        // listener; get() waits for that thread and returns the caught exception.
        Exception offMain = Executors.newSingleThreadExecutor().submit(() -> assertThrows(
                IllegalStateException.class, () -> callback.reportAdLoadErrorSecond(NO_FILL))).get();
        assertEquals("Must be called on the main UI thread.", offMain.getMessage());
        // Still one call: the rejected report added nothing.
        assertEquals(1, listener.calls.size());
    }
}

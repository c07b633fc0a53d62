package androidx.car.app;

import android.os.RemoteException;

/** Stand-in (renamed in the app's build): a RemoteException rethrown unchecked. */
public final class j_2 extends RuntimeException {
    public j_2(RemoteException e) {
        super(e);
    }
}

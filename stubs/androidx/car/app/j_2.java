package androidx.car.app;

import android.os.RemoteException;

/** Stand-in for the car library's unchecked wrapper of a RemoteException. */
public final class j_2 extends RuntimeException {
    public j_2(RemoteException e) {
        super(e);
    }
}

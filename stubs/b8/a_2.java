/*
 * Stand-in for Play services' shrunk service proxy base, under the name the app calls: p1() is the
 * parcel headed by the descriptor, t1() sends it one-way (both from RemoteProxy).
 */
package b8;

import android.os.IBinder;
import android.os.Parcel;

public class a_2 extends RemoteProxy {

    public a_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel p1() {
        return obtainData();
    }

    public void t1(Parcel data, int code) {
        transactOneway(data, code);
    }
}

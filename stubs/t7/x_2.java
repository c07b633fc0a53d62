/*
 * Stand-in for a shrunk Play services service proxy.
 */
package t7;

import android.os.IBinder;

public final class x_2 extends b8.a_2 {

    public x_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}

package t7;

import android.os.IInterface;

import java.util.HashMap;

/** The connected location client: B its connection info, G the callbacks by listener key. */
public final class k_2 extends p6.d {
    public p6.h0_2 B;
    public final HashMap<Object, Object> G = new HashMap<>();
    public IInterface service;

    public IInterface n() {
        return service;
    }
}

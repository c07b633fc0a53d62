package t7;

import android.os.IInterface;

import java.util.HashMap;

/** The connected location client: B its connection info, G the callbacks by listener key. */
public final class LocationClient extends p6.ServiceClient {
    public p6.ConnectionInfo B;
    public final HashMap<Object, Object> G = new HashMap<>();
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}

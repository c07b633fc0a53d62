package t7;

import android.os.IInterface;

/** The connected location client: B its connection info, G the callbacks by listener key. */
public final class LocationClient extends p6.ServiceClient {
    public p6.ConnectionInfo B;
    public final a0.l_2 G = new a0.l_2();
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}

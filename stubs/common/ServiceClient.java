package common;

import android.os.IInterface;

/** Stands for Play services' base client: the service interface it is bound to. */
public class ServiceClient {
    public IInterface service;

    public IInterface getService() {
        return service;
    }
}

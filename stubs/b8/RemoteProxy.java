package b8;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stands for Play services' binder proxy base: parcels headed by its descriptor, sent to the remote binder. */
public class RemoteProxy extends common.BinderProxy {

    public RemoteProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public void transactOneway(Parcel data, int code) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        }
        catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
        finally {
            data.recycle();
        }
    }
}

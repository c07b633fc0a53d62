package tasks;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder service called one-way. */
public class BinderProxy extends common.BinderProxy {

    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel obtainParcel() {
        return obtainData();
    }

    /** Sends without waiting for a reply, then recycles the parcel. */
    public void transactOneWay(Parcel parcel, int code) throws RemoteException {
        try {
            remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}

package c8;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy of the reCAPTCHA base service: transact sends the parcel and reads the reply's status. */
public final class RecaptchaService extends b8.RemoteProxy {
    public RecaptchaService(IBinder remote) {
        super(remote, "com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
    }

    public void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        }
        catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}

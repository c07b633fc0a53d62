package mediasession;

import android.os.IBinder;

/** Stand-in for media3's controller binder interface. */
public interface BinderHolder {
    IBinder asBinder();
}

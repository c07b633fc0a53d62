/*
 * IInterface over a remote IBinder; asBinder returns whatever binder was assigned, null until one
 * is set.
 */
package messaging;

import android.os.IBinder;
import android.os.IInterface;

/** The cloud-messaging service's binder. */
public final class MessagingServiceProxy implements IInterface {
    public IBinder remote;

    @Override
    public IBinder asBinder() { return remote; }
}

/*
 * A binder proxy built from a remote binder and its interface descriptor.
 */
package rpc;

import android.os.IBinder;
import tasks.BinderProxy;

public final class RemoteService extends BinderProxy {
    public RemoteService(IBinder remote, String descriptor) { super(remote, descriptor); }
}

/*
 * A BinderProxy with no behaviour of its own; it only forwards its constructor arguments.
 */
package delegates;

import android.os.IBinder;
import common.BinderProxy;

public final class RemoteDelegate extends BinderProxy {
    public RemoteDelegate(IBinder remote, String descriptor) { super(remote, descriptor); }
}

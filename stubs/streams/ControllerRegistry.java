package streams;

import android.os.IBinder;

import app.ui.ControllerInfo;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for media3's connected-controllers manager: controllers by binder. */
public final class ControllerRegistry {
    public final HashMap<IBinder, ControllerInfo> controllers = new HashMap<>();

    public ControllerInfo findByBinder(IBinder binder) {
        return controllers.get(binder);
    }

    public void remove(ControllerInfo info) {
        controllers.values().remove(info);
    }

    /** A controller whose session is released is dropped like a removed one. */
    public void release(ControllerInfo info) {
        remove(info);
    }
}

/*
 * Keeps pending objects in a plain list and listeners in a copy-on-write list, iterated over
 * snapshots.
 */
package g6;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public final ArrayList<Object> pending = new ArrayList<>();
    public final CopyOnWriteArrayList<RegistryListener> listeners = new CopyOnWriteArrayList<>();
}

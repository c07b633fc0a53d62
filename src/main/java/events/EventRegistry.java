/*
 * Collects listener wrappers in call order; register simply appends, so duplicates and nulls stay.
 */
package events;

import java.util.ArrayList;

import listeners.ListenerWrapper;

public final class EventRegistry {

    public final ArrayList<ListenerWrapper> listeners = new ArrayList<>();

    public void register(ListenerWrapper listener) {
        listeners.add(listener);
    }
}

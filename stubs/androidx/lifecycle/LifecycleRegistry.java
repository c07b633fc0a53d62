package androidx.lifecycle;

import java.util.ArrayList;

/**
 * Stand-in for androidx.lifecycle's LifecycleRegistry: e(event) is its handleLifecycleEvent;
 * the events are kept in the order they came.
 */
public final class LifecycleRegistry {

    public final ArrayList<m_2> events = new ArrayList<>();

    public void e(m_2 event) {
        events.add(event);
    }
}

package analytics;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Stamps analytics events and queues them for its listeners until the queue is flushed.
 */
public final class EventCollector {

    public static final class EventQueue {
        public final ArrayList<EventListener> listeners = new ArrayList<>();
        final ArrayList<EventInvoker> queued = new ArrayList<>();

        public void flush() {
            for (EventInvoker invoker : queued) {
                for (EventListener listener : listeners) {
                    invoker.invoke(listener);
                }
            }
            queued.clear();
        }
    }

    public final EventQueue queue = new EventQueue();
    public EventStamp createEventStamp() {
        return new EventStamp(SystemClock.elapsedRealtime());
    }

    public void sendEvent(EventStamp stamp, int eventId, EventInvoker invoker) {
        queue.queued.add(invoker);
    }
}

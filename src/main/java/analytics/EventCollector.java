package analytics;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Stamps analytics events and tells its listeners of them, through a queue that sendEvent
 * flushes (as media3's collector does).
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

    /** Queues the event, then flushes the queue, so the listeners hear of it at once. */
    public void sendEvent(EventStamp stamp, int eventId, EventInvoker invoker) {
        queue.queued.add(invoker);
        queue.flush();
    }
}

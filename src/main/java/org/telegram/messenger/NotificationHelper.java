package org.telegram.messenger;

/** Helpers for NotificationCenter observers. */
public final class NotificationHelper {

    /** The registration of one observer with one center; release() unregisters it everywhere. */
    public static final class ObserverHandle {
        public final NotificationCenter center;
        public final ObserverAdapter observer;

        public ObserverHandle(NotificationCenter center, ObserverAdapter observer) {
            this.center = center;
            this.observer = observer;
        }

        public void release() {
            center.removeObserver(observer);
        }
    }
}

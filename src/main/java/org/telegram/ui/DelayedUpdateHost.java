package org.telegram.ui;

/** Receives a delayed update of two values. */
public final class DelayedUpdateHost {
    public long first;
    public long second;

    public static void handleDelayed(DelayedUpdateHost host, long first, long second) {
        host.first = first;
        host.second = second;
    }
}

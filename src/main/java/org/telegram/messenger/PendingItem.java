package org.telegram.messenger;

/** An item waiting in MessagesController's pending lists until it is disposed. */
public final class PendingItem {
    public boolean disposed;
}

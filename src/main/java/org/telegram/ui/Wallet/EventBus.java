package org.telegram.ui.Wallet;

/** A closable block of wallet data: a stored history, or the handle of the wallet's engine. */
public final class EventBus {
    public final byte[] data;
    public boolean closed;

    public EventBus(byte[] data) {
        this.data = data;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing twice is harmless. */
    public void close() {
        closed = true;
    }
}

package org.telegram.ui.Components;

/** A notification to post: its id and arguments. */
public final class PendingEvent {
    public final int id;
    public final Object[] args;

    public PendingEvent(int id, Object... args) {
        this.id = id;
        this.args = args;
    }
}

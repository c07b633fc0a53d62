/*
 * Immutable holder of a start time, an end time and an enabled flag.
 */
package org.telegram.messenger;

public final class DialogKey {
    public final boolean enabled;
    public final long endTime;
    public final long startTime;

    public DialogKey(long startTime, long endTime, boolean enabled) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
    }
}

/*
 * Holds metadata entries as an array, built from an array or a list.
 */
package media;

import java.util.List;

/**
 * The metadata entries decoded from one buffer.
 */
public final class AppForegroundState {

    public final MetadataEntry[] entries;

    /**
     * Keeps the caller's array itself, without copying it.
     */
    public AppForegroundState(MetadataEntry[] entries) {
        this.entries = entries;
    }

    public AppForegroundState(List<? extends MetadataEntry> entries) {
        this.entries = entries.toArray(new MetadataEntry[0]);
    }
}

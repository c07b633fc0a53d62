package org.telegram.ui.Components;

import java.util.LinkedHashMap;

/** A wallet store's saved state: tag to entry file name, the owner's id and the last change time. */
public final class StorageState {
    public LinkedHashMap<String, String> entries = new LinkedHashMap<>();
    public long ownerId;
    public int updatedAt;
}

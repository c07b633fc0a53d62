package org.telegram.messenger;

import java.util.HashMap;

import tasks.InvalidateTask;

/**
 * The emoji drawables in use, and the one task that redraws them after images load.
 */
public final class EmojiCache {

    public static final HashMap cache = new HashMap();
    public static final InvalidateTask invalidateTask = new InvalidateTask();
}

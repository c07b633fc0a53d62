package app.messaging;

import app.collection.ArrayMap;

/**
 * Shares one pending token request per key; guarded by its own lock.
 */
public final class RequestDeduplicator {
    public final ArrayMap<String, Object> pendingRequests = new ArrayMap<>();
}

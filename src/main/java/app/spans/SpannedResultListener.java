package app.spans;

import app.legacy.SpanPayload;

/**
 * Gets a loaded span result.
 */
public interface SpannedResultListener {
    void onSpannedResult(SpanPayload payload);
}

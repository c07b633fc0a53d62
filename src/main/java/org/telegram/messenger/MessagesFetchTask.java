/*
 * Runnable that loads messages from MessagesStorage with the stored query parameters and passes
 * the result on to the stage queue, timing each step with StageTracer. run first ends the trace
 * handed in, then times the storage load. It then opens one more trace, which travels with the
 * result inside a StageQueueTask.
 */
package org.telegram.messenger;

public final class MessagesFetchTask implements Runnable {
    public final MessagesStorage storage;
    public final boolean includeDeleted;
    public final int userId;
    public final int sort;
    public final int filter;
    public final int limit;
    public final int mode;
    public final int flags;
    public final int offset;
    public final long dialogId;
    public final long lastId;
    public final long maxDate;
    public final int requestFlags;
    public final boolean onlyLocal;
    public final StageTracer tracer;
    public final TraceToken trace;

    public MessagesFetchTask(MessagesStorage storage, TraceToken trace, StageTracer tracer, long dialogId, long maxDate, int offset, int limit, int flags, int filter, int mode, int userId, int sort, long lastId, int requestFlags, boolean onlyLocal, boolean includeDeleted) {
        this.storage = storage;
        this.trace = trace;
        this.tracer = tracer;
        this.dialogId = dialogId;
        this.maxDate = maxDate;
        this.offset = offset;
        this.limit = limit;
        this.flags = flags;
        this.filter = filter;
        this.mode = mode;
        this.userId = userId;
        this.sort = sort;
        this.lastId = lastId;
        this.requestFlags = requestFlags;
        this.onlyLocal = onlyLocal;
        this.includeDeleted = includeDeleted;
    }

    @Override
    public final void run() {
        // Closes the incoming trace before any work is done.
        StageTracer.end(trace);
        TraceToken loadTrace = StageTracer.begin(tracer, "MessagesStorage.getMessages");
        MessagesResult result = storage.loadMessages(dialogId, maxDate, offset, limit, flags, filter, mode, userId, sort, lastId, requestFlags, onlyLocal, includeDeleted, tracer);
        StageTracer.end(loadTrace);
        // This trace is not ended here; it is passed with the result in a StageQueueTask of type
        // 29.
        TraceToken postTrace = StageTracer.begin(tracer, "MessagesStorage.getMessages: stageQueue.postRunnable");
        Utilities.stageQueue.postRunnable(new StageQueueTask(29, postTrace, result));
    }
}

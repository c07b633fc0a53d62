package org.telegram.messenger;

/**
 * On the stage queue: ends the hop's trace and hands the loaded page to the account's observers.
 */
public final class StageQueueTask implements Runnable {

    public final int kind;
    public final TraceToken trace;
    public final MessagesResult result;

    public StageQueueTask(int kind, TraceToken trace, MessagesResult result) {
        this.kind = kind;
        this.trace = trace;
        this.result = result;
    }

    @Override
    public void run() {
        StageTracer.end(trace);
        NotificationCenter.getInstance(result.account).postNotificationName(NotificationCenter.messagesDidLoad, result.dialogId, result.messages);
    }
}

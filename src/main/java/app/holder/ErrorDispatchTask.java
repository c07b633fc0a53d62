/*
 * Runnable that passes a stored exception to the holder's secondary SinkListener through
 * onSinkError.
 */
package app.holder;

import audio.SinkListener;

public final class ErrorDispatchTask implements Runnable {
    public final MultiRoleHolder holder;
    public final Exception error;
    public final int kind;

    public ErrorDispatchTask(MultiRoleHolder holder, Exception error, int kind) {
        this.holder = holder;
        this.error = error;
        this.kind = kind;
    }

    /**
     * The kind value does not change what run delivers.
     */
    @Override
    public void run() {
        ((SinkListener) holder.secondary).onSinkError(error);
    }
}

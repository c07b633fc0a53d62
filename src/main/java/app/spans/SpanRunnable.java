package app.spans;

import android.text.SpannableString;
import app.legacy.SpanPayload;

/**
 * Hands a span result to its receiver on the UI thread (mode 0 SpanConsumer, 1 SpanReceiver).
 */
public final class SpanRunnable implements Runnable {
    public final SpannableString text;
    public final SpanPayload payload;
    public final Object receiver;
    public final int mode;

    public SpanRunnable(SpannableString text, SpanPayload payload, Object receiver, int mode) {
        this.text = text;
        this.payload = payload;
        this.receiver = receiver;
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}

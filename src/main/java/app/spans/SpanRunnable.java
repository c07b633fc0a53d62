package app.spans;

import android.text.SpannableString;
import android.text.Spanned;
import app.chat.SpanReceiver;
import app.legacy.SpanPayload;
import app.text.SpanConsumer;

/**
 * Applies a loaded span to its text on the UI thread, then hands the text to its receiver (mode 0
 * SpanConsumer, 1 SpanReceiver; none when null).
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
        text.setSpan(payload.span, payload.start, payload.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (receiver == null) {
            return;
        }
        if (mode == 0) {
            ((SpanConsumer) receiver).accept(text);
        } else {
            ((SpanReceiver) receiver).onSpanLoaded(text);
        }
    }
}

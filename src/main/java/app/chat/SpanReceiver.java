package app.chat;

import android.text.SpannableString;

/**
 * Gets a span result back (SpanRunnable mode 1): the text with the loaded span applied.
 */
public interface SpanReceiver {
    void onSpanLoaded(SpannableString text);
}

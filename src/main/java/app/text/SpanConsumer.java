package app.text;

import android.text.SpannableString;

/**
 * Gets a span result back (SpanRunnable mode 0): the text with the loaded span applied.
 */
public interface SpanConsumer {
    void accept(SpannableString text);
}

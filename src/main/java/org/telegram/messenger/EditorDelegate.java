package org.telegram.messenger;

import android.graphics.Paint;

/** Edits the text of a caption field. */
public interface EditorDelegate {
    void replaceText(int start, int length, CharSequence text, boolean parseEmoji);

    Paint.FontMetricsInt getFontMetrics();
}

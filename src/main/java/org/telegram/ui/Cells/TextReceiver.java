/*
 * Holds the last CharSequence given to setText; text is null before that.
 */
package org.telegram.ui.Cells;

public final class TextReceiver {
    public CharSequence text;

    public void setText(CharSequence value) { text = value; }
}

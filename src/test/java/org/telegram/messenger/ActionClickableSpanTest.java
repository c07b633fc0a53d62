/*
 * Checks that ActionClickableSpan runs its action on click, does nothing on click when the action
 * is null, and paints text in its own colour without an underline.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ActionClickableSpanTest {

    @Test
    public void clickRunsTheActionAndNullActionDoesNothing() {
        AtomicInteger clicks = new AtomicInteger();
        new ActionClickableSpan(Color.RED, clicks::incrementAndGet).onClick(null);
        // The null-action span must click without throwing and without counting, so only the first
        // click adds to the count.
        new ActionClickableSpan(Color.RED, null).onClick(null);
        assertEquals(1, clicks.get());
    }

    @Test
    public void drawsInItsColourWithoutUnderline() {
        TextPaint paint = new TextPaint();
        // A blue link colour is set first so the test can tell the span's own green apart from the
        // paint's link colour.
        paint.linkColor = Color.BLUE;
        new ActionClickableSpan(Color.GREEN, null).updateDrawState(paint);
        assertEquals(Color.GREEN, paint.getColor());
        assertFalse(paint.isUnderlineText());
    }
}

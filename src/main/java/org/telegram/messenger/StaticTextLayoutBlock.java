/*
 * Adds no behaviour of its own: it passes the collage context, region, vertical order, both text
 * builders and alignment straight to TextBlockBase.
 */
package org.telegram.messenger;

import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class StaticTextLayoutBlock extends TextBlockBase {

    public StaticTextLayoutBlock(CollageContext collageContext, Rect region, int orderY, SpannableStringBuilder stories, SpannableStringBuilder name, Layout.Alignment alignment) {
        super(collageContext, region, orderY, stories, name, alignment);
    }
}

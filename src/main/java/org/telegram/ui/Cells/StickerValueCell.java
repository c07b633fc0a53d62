package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;
import org.telegram.tgnet.TLRPC;

/**
 * A settings row that shows a chosen sticker as its value.
 */
public final class StickerValueCell extends FrameLayout {
    public TLRPC.Document valueSticker;

    public StickerValueCell(Context context) {
        super(context);
    }

    public void setValueSticker(TLRPC.Document sticker) {
        valueSticker = sticker;
    }
}

package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/**
 * Gets the sticker picked in a sticker selector.
 */
public interface StickerSelectListener {
    void applySticker(Object parent, TLRPC.Document sticker, Boolean selected);
}

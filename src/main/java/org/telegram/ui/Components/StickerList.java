package org.telegram.ui.Components;

/**
 * The sticker list loaded by messages.getStickers.
 */
public final class StickerList extends app.dispatch.ReplyTarget {
}

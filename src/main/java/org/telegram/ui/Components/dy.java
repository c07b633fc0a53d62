package org.telegram.ui.Components;

/**
 * The sticker list loaded by messages.getStickers.
 */
public final class dy extends app.dispatch.ReplyTarget {
}

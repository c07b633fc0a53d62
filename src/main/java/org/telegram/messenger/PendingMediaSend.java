/*
 * Mutable holder for one outgoing media item: its source, type, caption, entities, timing and send
 * flags, plus optional photo, document, inline-result, sticker or keyboard data.
 */
package org.telegram.messenger;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

public final class PendingMediaSend {

    public Uri uri;
    public String path;
    public String thumbPath;
    public String mimeType;
    public TLRPC.Photo photo;
    public FileInfo fileInfo;
    public TLRPC.BotInlineResult inlineResult;
    public HashMap extras;
    public String caption;
    public ArrayList entities;
    public int ttl;
    public long duration;
    public TLRPC.VideoSize videoSize;
    public boolean videoEditedInfo;
    public boolean hasPreview;
    public long groupId;
    public String title;
    public boolean grouped;
    public boolean veryFirstMessage;
    public boolean silent;
    public boolean spoiler;
    public boolean scheduled;
    public boolean forceDocument;
    public KeyboardInfo keyboard;
    public long sendTime;
    public int sendFlags;
    public ArrayList stickers;
    public DocumentEntry document;

    /**
     * Leaves every field at its default, so callers fill in what they need.
     */
    public PendingMediaSend() {}

    /**
     * The int argument is ignored; the result is the same as from the no-argument constructor.
     */
    public PendingMediaSend(int i) {}
}

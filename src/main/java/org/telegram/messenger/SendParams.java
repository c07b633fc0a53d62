/*
 * Carries one message's content and options from a caller to SendMessagesHelper.sendMessage. Each
 * factory calls of() for the shared fields, then sets exactly one content field and, for photos
 * and documents, the path, caption and entities. Reply, markup, parent and several other factory
 * arguments are accepted but not stored.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.TLRPC;

/** One message to send: its peer, its content (a contact, a media, a photo or a document) and options. */
public final class SendParams {

    /**
     * Positive for a user and negative for a chat; sendMessage builds the peer from its sign.
     */
    public long peer;
    public TLRPC.User user;
    public TLRPC.MessageMedia media;
    public TLRPC.TL_photo photo;
    public TLRPC.TL_document document;
    /**
     * When non-null, sendMessage uploads this local file before sending.
     */
    public String path;
    public String caption;
    public ArrayList<TLRPC.MessageEntity> entities;
    public HashMap<String, String> params;
    public boolean notify;
    public int ttl;
    public long groupedId;
    /**
     * Stored as a long, but every factory passes an int.
     */
    public long scheduleDate;
    /**
     * Called by send once the server accepts the request.
     */
    public ForwardCallback callback;
    public MlsKeyLogInfo forwardInfo;

    /**
     * replyToMsg, replyToTopMsg and replyMarkup are not stored.
     */
    public static SendParams forContact(TLRPC.User user, long peer, Object replyToMsg, Object replyToTopMsg, Object replyMarkup,
                                        HashMap<String, String> params, boolean notify, int scheduleDate, int ttl) {
        SendParams send = of(peer, params, notify, scheduleDate, ttl);
        send.user = user;
        return send;
    }

    /**
     * ttl is fixed at 0. sendMessage casts the media to TL_messageMediaGeo, so other media kinds
     * fail there.
     */
    public static SendParams forMedia(TLRPC.MessageMedia media, long peer, Object replyToMsg, Object replyToTopMsg, Object replyMarkup,
                                      HashMap<String, String> params, boolean notify, int scheduleDate) {
        SendParams send = of(peer, params, notify, scheduleDate, 0);
        send.media = media;
        return send;
    }

    /**
     * replyToMsg, replyToTopMsg, replyMarkup and parent are not stored.
     */
    public static SendParams forPhoto(TLRPC.TL_photo photo, String path, long peer, Object replyToMsg, Object replyToTopMsg, String caption,
                                      ArrayList<TLRPC.MessageEntity> entities, Object replyMarkup, HashMap<String, String> params,
                                      boolean notify, int scheduleDate, int ttl, Object parent) {
        SendParams send = of(peer, params, notify, scheduleDate, ttl);
        send.photo = photo;
        send.path = path;
        send.caption = caption;
        send.entities = entities;
        return send;
    }

    /**
     * videoEditedInfo, mode, storyItem, invertMedia and the reply and markup arguments are not
     * stored.
     */
    public static SendParams forDocument(TLRPC.TL_document document, Object videoEditedInfo, String path, long peer, Object replyToMsg,
                                         Object replyToTopMsg, String caption, ArrayList<TLRPC.MessageEntity> entities, Object replyMarkup,
                                         HashMap<String, String> params, boolean notify, int scheduleDate, int mode, int ttl,
                                         Object parent, Object storyItem, boolean invertMedia) {
        SendParams send = of(peer, params, notify, scheduleDate, ttl);
        send.document = document;
        send.path = path;
        send.caption = caption;
        send.entities = entities;
        return send;
    }

    /**
     * Sets the fields shared by every factory. The content fields stay null for the caller to
     * fill.
     */
    private static SendParams of(long peer, HashMap<String, String> params, boolean notify, int scheduleDate, int ttl) {
        SendParams send = new SendParams();
        send.peer = peer;
        send.params = params;
        send.notify = notify;
        send.scheduleDate = scheduleDate;
        send.ttl = ttl;
        return send;
    }
}

package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** A message's media as a secret chat sees it. */
public final class MlsMedia {

    public final TLRPC.MessageMedia media;

    public MlsMedia(TLRPC.MessageMedia media) {
        this.media = media;
    }

    public static MlsMedia fromRaw(TLRPC.MessageMedia media) {
        return new MlsMedia(media);
    }

    /** The media that is sent again as it is: a location or a contact; null for any other. */
    public static TLRPC.MessageMedia sendMessage(MlsMedia media) {
        return media.media instanceof TLRPC.TL_messageMediaGeo || media.media instanceof TLRPC.TL_messageMediaContact ? media.media : null;
    }
}

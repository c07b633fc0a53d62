package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Media checks for secret chats. */
public final class MediaUtils {

    /**
     * Whether the media is the encrypted upload the server keeps: a document of type
     * application/octet-stream named "file".
     */
    public static boolean isPlaceholder(TLRPC.MessageMedia media) {
        if (media == null || media.document == null || !"application/octet-stream".equals(media.document.mime_type)) {
            return false;
        }
        for (TLRPC.DocumentAttribute attribute : media.document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeFilename) {
                return "file".equals(attribute.file_name);
            }
        }
        return false;
    }
}

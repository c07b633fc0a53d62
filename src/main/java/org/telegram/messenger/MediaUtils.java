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

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytes(String path) {
        try {
            return path == null ? null : java.nio.file.Files.readAllBytes(new java.io.File(path).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static void logError(String message) {
        AppLog.error(message);
    }
}

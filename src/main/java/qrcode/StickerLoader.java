package qrcode;

/**
 * Gets told when the sticker's document is loaded.
 */
public interface StickerLoader {
    void onDocumentLoaded();
}

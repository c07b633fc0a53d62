package app.dispatch2;

import android.view.View;
import org.telegram.tgnet.TLRPC;

/**
 * Edits the business intro, with its sticker.
 */
public final class IntroStickerFragment {
    public boolean stickerSelectorOpen;
    public View inputView;
    public StickerPreview stickerView = new StickerPreview();
    public TLRPC.Document sticker;
    public boolean doneShown;

    /** Shows the done button when the intro has changed. */
    public void checkDone(boolean animated) {
        doneShown = sticker != null;
    }

    /** The intro's sticker preview. */
    public static final class StickerPreview {
        public TLRPC.Document sticker;

        public void setSticker(TLRPC.Document sticker) {
            this.sticker = sticker;
        }
    }
}

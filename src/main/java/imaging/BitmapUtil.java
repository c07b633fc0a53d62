package imaging;

import android.graphics.Bitmap;

/**
 * Bitmap forms.
 */
public final class BitmapUtil {

    /** The bitmap in ARGB_8888, copied only when it is in another config. */
    public static Bitmap normalize(Bitmap bitmap) {
        return bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}

/*
 * Single-method callback that turns decoding options into a Bitmap.
 */
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public interface BitmapDecoder {
    Bitmap decode(BitmapFactory.Options options);
}

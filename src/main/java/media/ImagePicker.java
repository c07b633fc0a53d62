/*
 * Decodes an image file from a path and keeps the Bitmap most recently set.
 */
package media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImagePicker {
    public Bitmap image;

    public Bitmap decode(String path, boolean scale) { return BitmapFactory.decodeFile(path); }

    public void setImage(Bitmap bitmap) { image = bitmap; }
}

package gallery;

import android.graphics.Bitmap;

/** A gallery viewer that shows a bitmap. */
public interface Viewer extends Presenter {
    void setBitmap(Bitmap bitmap);
}

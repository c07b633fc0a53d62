package app.stories;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * An image cut out of its background by ML Kit segmentation; as a gallery viewer it takes the
 * bitmap to segment.
 */
public final class SegmentedImageView extends View implements gallery.Viewer {
    public boolean segmenting;
    public boolean segmentationFailed;
    public Bitmap bitmap;

    public SegmentedImageView(Context context) {
        super(context);
    }

    /** Takes the bitmap and starts segmenting it. */
    @Override
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        segmenting = true;
    }

    /** Sets the viewer up to show the item's bitmap, as segmentation keeps it. */
    @Override
    public void prepare() {
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }
}

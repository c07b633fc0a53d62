package app.stories;

import android.content.Context;
import android.view.View;

/**
 * An image cut out of its background by ML Kit segmentation.
 */
public final class SegmentedImageView extends View {
    public boolean segmenting;
    public boolean segmentationFailed;

    public SegmentedImageView(Context context) {
        super(context);
    }
}

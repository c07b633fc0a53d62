package org.telegram.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a still frame over a camera preview.
 */
public final class PreviewImageView extends ImageView {

    public PreviewImageView(Context context) {
        super(context);
    }
}

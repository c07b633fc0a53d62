package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

/**
 * A user's avatar.
 */
public final class AvatarImageView extends ImageView {

    public AvatarImageView(Context context) {
        super(context);
    }
}

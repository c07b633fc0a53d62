/*
 * Stores the avatar image it opened from, the user id, and the small and big photo locations it is
 * handed. setImages keeps only the small and big locations and calls invalidate so the view is
 * redrawn with them.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.PhotoSizeUtils;

/**
 * Pages through a user's profile photos, opening from the avatar it was started on.
 */
public final class AvatarGalleryView extends View {

    public AvatarImageView parentAvatarImage;
    public long userId;
    public PhotoSizeUtils smallLocation;
    public PhotoSizeUtils bigLocation;

    public AvatarGalleryView(Context context) {
        super(context);
    }

    public void setParentAvatarImage(AvatarImageView avatarImage) {
        parentAvatarImage = avatarImage;
    }

    public void setUserId(long userId, boolean loadPhotos) {
        this.userId = userId;
    }

    public void setImages(Object videoLocation, PhotoSizeUtils smallLocation, PhotoSizeUtils bigLocation, boolean animated) {
        this.smallLocation = smallLocation;
        this.bigLocation = bigLocation;
        invalidate();
    }
}

package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** An image as a drawable, with its bitmap when the drawable is a BitmapDrawable. */
public final class BitmapHolder {

    public final Bitmap bitmap;
    public final Drawable drawable;

    public BitmapHolder(Drawable drawable) {
        this.drawable = drawable;
        bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}

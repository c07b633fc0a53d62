package org.telegram.messenger;

import android.view.View;

/**
 * Draws one image inside its parent view.
 */
public class ImageReceiver {

    public View parentView;

    /** Redraws the parent view, if there is one. */
    public void invalidate() {
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    /** The shown image, null until one is set. */
    public android.graphics.drawable.Drawable drawable;
    /** 1 once the image is fully shown. */
    public float currentAlpha;
    public boolean attached;
    public final int[] roundRadius = new int[4];
    public final android.graphics.Rect imageCoords = new android.graphics.Rect();

    public void setParentView(View view) {
        parentView = view;
    }

    public void onAttachedToWindow() {
        attached = true;
    }

    public void onDetachedFromWindow() {
        attached = false;
    }

    public void setImageBitmap(android.graphics.drawable.Drawable image) {
        drawable = image;
        currentAlpha = image == null ? 0 : 1;
        invalidate();
    }

    public boolean hasImage() {
        return drawable != null;
    }

    /** The image is there and fully shown. */
    public boolean isFullyShown() {
        return drawable != null && currentAlpha == 1;
    }

    /** The image as an animation, or null when it is still. */
    public AnimatedDrawable getAnimation() {
        return drawable instanceof AnimatedDrawable ? (AnimatedDrawable) drawable : null;
    }

    public void setRoundRadius(int radius) {
        setRoundRadii(radius, radius, radius, radius);
    }

    public void setRoundRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        roundRadius[0] = topLeft;
        roundRadius[1] = topRight;
        roundRadius[2] = bottomRight;
        roundRadius[3] = bottomLeft;
    }

    public void setImageCoords(int x, int y, int width, int height) {
        imageCoords.set(x, y, x + width, y + height);
    }

    /** Draws the image into its coordinates, clipped to the rounded corners. */
    public void draw(android.graphics.Canvas canvas) {
        if (drawable == null) {
            return;
        }
        android.graphics.Path clip = new android.graphics.Path();
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = radii[i * 2 + 1] = roundRadius[i];
        }
        clip.addRoundRect(new android.graphics.RectF(imageCoords), radii, android.graphics.Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        drawable.setBounds(imageCoords);
        drawable.setAlpha((int) (currentAlpha * 255));
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The shown image as a holder, null while nothing is set. */
    public BitmapHolder getBitmapHolder() {
        return drawable == null ? null : new BitmapHolder(drawable);
    }
}

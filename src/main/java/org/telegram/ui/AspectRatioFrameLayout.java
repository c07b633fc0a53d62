package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Lays its child out at an aspect ratio (width / height); 0 keeps the given size. */
public class AspectRatioFrameLayout extends FrameLayout {
    public float ratio;
    public int rotation;

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public void setAspectRatio(float ratio, int rotation) {
        this.ratio = ratio;
        this.rotation = rotation;
        requestLayout();
    }

    /** Fits the ratio inside the given size, keeping the width when it fits, else the height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (ratio > 0 && width > 0 && height > 0) {
            if (width / ratio <= height) {
                height = Math.round(width / ratio);
            } else {
                width = Math.round(height * ratio);
            }
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

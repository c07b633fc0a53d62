package org.telegram.ui.Components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.PreviewImageView;

/**
 * The round video's camera view with a still preview over it, and the state of a camera flip.
 */
public final class RoundVideoView extends FrameLayout {

    public final View cameraView;
    public final PreviewImageView previewImageView;
    public Bitmap lastFrameBitmap;
    public int flipGeneration;
    public ValueAnimator flipAnimator;
    public boolean flipping;
    public boolean flipSwitched;
    public boolean flipFrameReceived;
    public boolean flipCompleted;
    public boolean previewShown;
    public long flipStartTime;

    public RoundVideoView(Context context) {
        super(context);
        cameraView = new View(context);
        previewImageView = new PreviewImageView(context);
        addView(cameraView);
        addView(previewImageView);
    }

    /** Shows the still preview while previewShown is set. */
    public void updatePreview(boolean animated) {
        previewImageView.setVisibility(previewShown ? VISIBLE : GONE);
    }

    /** Hides the camera while a flip waits for the new camera's first frame. */
    public void updateFlipState() {
        cameraView.setVisibility(flipping && !flipFrameReceived ? INVISIBLE : VISIBLE);
        updatePreview(true);
    }
}

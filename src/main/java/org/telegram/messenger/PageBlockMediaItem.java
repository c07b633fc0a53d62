package org.telegram.messenger;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.tgnet.tl.TL_iv;

/**
 * A photo or video of a page block: its bounds inside the block, its image and preview, and the
 * press that opens it.
 */
public final class PageBlockMediaItem {
    public final CollageContext owner;
    public final TL_iv.pageBlockPhoto block;
    public final float aspectRatio;
    public int x;
    public int y;
    public int width;
    public int height;
    public View parentView;
    public Object attachedObject;
    public boolean pressed;
    public boolean opened;
    public final ImageReceiver imageReceiver = new ImageReceiver();
    public final ImageReceiver previewReceiver = new ImageReceiver();

    public PageBlockMediaItem(CollageContext owner, TL_iv.pageBlockPhoto photo) {
        this.owner = owner;
        this.block = photo;
        this.aspectRatio = photo.h > 0 ? (float) photo.w / photo.h : 0;
    }

    public PageBlockMediaItem(CollageContext owner, TL_iv.pageBlockVideo video) {
        this(owner, (TL_iv.pageBlockPhoto) video);
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public CharSequence getCaption() {
        return block.caption == null ? null : owner.buildText(block.caption, 0);
    }

    /** Binds the item to the view and waits for its download. */
    public void attach(View view) {
        attachedObject = view;
        DownloadController.getInstance(owner.currentAccount).addObserver(this);
    }

    /** Shows the preview until the full image is there. */
    public void updateState(View view, boolean animated) {
        if (!imageReceiver.hasImage() && previewReceiver.hasImage()) {
            imageReceiver.setImageBitmap(previewReceiver.drawable);
        }
        if (view != null) {
            view.invalidate();
        }
    }

    /** Opens the item; true when it was opened. */
    public boolean performClick(View view) {
        opened = true;
        return true;
    }

    public boolean contains(float px, float py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /** Press on DOWN, open on UP inside the item; true while the item follows the gesture. */
    public boolean handleTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = true;
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressed && contains(event.getX(), event.getY())) {
                performClick(view);
            }
            pressed = false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
        }
        return true;
    }

    public void draw(Canvas canvas) {
        imageReceiver.draw(canvas);
    }
}

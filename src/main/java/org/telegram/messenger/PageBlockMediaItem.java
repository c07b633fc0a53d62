package org.telegram.messenger;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

/**
 * A photo or video of a page block: its bounds inside the block, its image and preview, and the
 * press that opens it.
 */
public final class PageBlockMediaItem implements DownloadController.FileDownloadObserver {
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

    /** Binds the item to the view and asks the file loader for its photo, drawn once it is there. */
    public void attach(View view) {
        attachedObject = view;
        DownloadController.getInstance(owner.currentAccount).addObserver(this);
        TLRPC.PhotoSize size = photoSize();
        java.io.File file = photoFile(size);
        if (file == null) {
            return;
        }
        if (file.exists()) {
            onSuccessDownload(file);
        } else {
            FileLoader.getInstance(owner.currentAccount).loadFile(PhotoSizeUtils.getLocation(size, block.photo), file.getName(), "jpg", 1, 1);
        }
    }

    private TLRPC.PhotoSize photoSize() {
        return block.photo == null ? null : FileLoader.getClosestPhotoSize(block.photo.sizes, AndroidUtilities.getPhotoSize(false), false, null, false);
    }

    /** Where the photo's size is kept in the cache, or null without a photo. */
    private java.io.File photoFile(TLRPC.PhotoSize size) {
        return size == null ? null : FileLoader.getInstance(owner.currentAccount).getPathToAttach(size, null, true, false);
    }

    /** The file that a click opens: a video item's video, else the photo. */
    private java.io.File openFile() {
        if (block instanceof TL_iv.pageBlockVideo && ((TL_iv.pageBlockVideo) block).video != null) {
            return FileLoader.getPathToAttach(((TL_iv.pageBlockVideo) block).video);
        }
        return photoFile(photoSize());
    }

    /** Set while a click waits for the file it opens. */
    public boolean openWhenLoaded;

    /** The photo is drawn once it is written; a file a click waits for opens. */
    @Override
    public void onSuccessDownload(java.io.File file) {
        if (file.equals(photoFile(photoSize()))) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) {
                imageReceiver.setImageBitmap(new android.graphics.drawable.BitmapDrawable(null, bitmap));
            }
        }
        if (openWhenLoaded && file.equals(openFile())) {
            openWhenLoaded = false;
            performClick((View) attachedObject);
        }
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

    /**
     * Opens the item's photo or video over the launcher; a file not there yet opens when its load
     * (the photo's from attach, the video's started here) arrives. True when the click is taken.
     */
    public boolean performClick(View view) {
        java.io.File file = openFile();
        org.telegram.ui.LaunchActivity activity = org.telegram.ui.LaunchActivity.instance;
        if (file == null || activity == null) {
            return false;
        }
        if (!file.exists()) {
            openWhenLoaded = true;
            if (block instanceof TL_iv.pageBlockVideo && ((TL_iv.pageBlockVideo) block).video != null) {
                FileLoader.getInstance(owner.currentAccount).loadFile(((TL_iv.pageBlockVideo) block).video, block, 1, 0);
            }
            return true;
        }
        org.telegram.ui.PhotoViewer.getInstance().open(activity, file, block instanceof TL_iv.pageBlockVideo);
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

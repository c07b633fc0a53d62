package org.telegram.ui;

/**
 * The full-screen photo viewer.
 */
public final class PhotoViewer {

    private static final PhotoViewer instance = new PhotoViewer();

    public volatile boolean visible;

    public static PhotoViewer getInstance() {
        return instance;
    }

    public boolean isVisible() {
        return visible;
    }

    /** The full-screen dialog showing the opened file, null while nothing is open. */
    public android.app.Dialog dialog;

    /** Shows the file full screen over the activity: a photo as its image, a video playing. */
    public void open(android.app.Activity activity, java.io.File file, boolean video) {
        if (dialog != null) {
            dialog.dismiss();
        }
        android.view.View view;
        if (video) {
            android.widget.VideoView player = new android.widget.VideoView(activity);
            player.setVideoPath(file.getPath());
            player.start();
            view = player;
        } else {
            android.widget.ImageView image = new android.widget.ImageView(activity);
            image.setImageBitmap(android.graphics.BitmapFactory.decodeFile(file.getPath()));
            view = image;
        }
        dialog = new android.app.Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> visible = false);
        dialog.show();
        visible = true;
    }
}

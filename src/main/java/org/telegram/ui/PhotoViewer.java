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
}

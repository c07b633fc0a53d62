package org.telegram.ui.Components;

import java.util.ArrayList;
import java.util.HashMap;
import org.telegram.messenger.MediaEntry;

/** The photo grid of the attach sheet. */
public final class ChatAttachAlertPhotoLayout {
    public static final class Grid {
        public int refreshCount;

        public void refresh(boolean animated) { refreshCount++; }
    }

    public static final class PhotosAdapter {
        public final ArrayList<MediaEntry> entries = new ArrayList<>();

        /** 0 for a photo row, 1 for the rows after the photos. */
        public int itemTypeAt(int position) { return position < entries.size() ? 0 : 1; }

        public MediaEntry entryAt(int position) {
            return position >= 0 && position < entries.size() ? entries.get(position) : null;
        }
    }

    /** Picked photos by image id. */
    public static final HashMap<Object, Object> selectedPhotos = new HashMap<>();
    public boolean selectionMode;
    public int gridMode;
    public final Grid gridView = new Grid();
    public final PhotosAdapter photosAdapter = new PhotosAdapter();

    public HashMap<Object, Object> getSelectedPhotos() { return selectedPhotos; }
}

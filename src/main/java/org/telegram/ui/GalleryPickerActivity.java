/*
 * A gallery picker fragment that keeps only its type from the constructor; the selection limit,
 * ordering, captions and delegate are fields for the caller to set.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Picks photos from the gallery.
 */
public final class GalleryPickerActivity extends BaseFragment {

    public final int type;
    public int maxSelectedPhotos;
    public boolean allowOrder;
    public boolean allowCaption;
    public Object delegate;

    public GalleryPickerActivity(int type, boolean singlePhoto, boolean allowCamera, Object chatActivity) {
        this.type = type;
    }
}

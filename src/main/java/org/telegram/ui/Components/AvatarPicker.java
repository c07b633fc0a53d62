package org.telegram.ui.Components;

import android.app.Activity;
import java.util.ArrayList;

/** Picks a new avatar from the gallery or the photo picker. */
public final class AvatarPicker {
    public Activity activity;
    public ArrayList<Object> photos;
    public boolean fromCamera;

    public static void onPhotosSelected(AvatarPicker picker, boolean fromCamera, ArrayList photos) {
        picker.fromCamera = fromCamera;
        picker.photos = photos;
    }
}

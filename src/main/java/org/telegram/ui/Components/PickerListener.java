/*
 * Callbacks a picker sends to its host; onPhotosPicked delivers the picked photos as a raw,
 * untyped list.
 */
package org.telegram.ui.Components;

import android.view.View;
import java.util.ArrayList;

/** Callbacks of one role. */
public interface PickerListener {
    void openGallery();
    void onViewVisibility(View view, boolean photos);
    void onPhotosPicked(ArrayList photos);
    void onModeToggled(boolean file);
}

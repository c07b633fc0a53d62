package icons;

import android.view.View;

import actions.ToggleDrawable;

/** A toggle drawn as an icon, with the drawable's state. */
public final class ToggleIcon extends ToggleDrawable {

    public ToggleIcon(View parentView, int scaleMode, int displayMode) {
        super(parentView, scaleMode, displayMode);
    }
}

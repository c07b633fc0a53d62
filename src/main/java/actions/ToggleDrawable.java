package actions;

import android.view.View;

/** A toggle drawn as a drawable. scaleMode is passed to hh.ScaleModes.unitOf; displayMode is how it is shown. */
public class ToggleDrawable {
    public ToggleAnimator toggleAnimator;
    public View parentView;
    public int scaleMode;
    public int displayMode;

    public ToggleDrawable(View parentView, int scaleMode, int displayMode) {
        this.parentView = parentView;
        this.scaleMode = scaleMode;
        this.displayMode = displayMode;
        toggleAnimator = new ToggleAnimator();
    }
}

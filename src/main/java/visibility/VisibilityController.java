/*
 * Records the last requested state, and changes the view's visibility only for the two settled
 * states.
 */
package visibility;

import android.view.View;

/**
 * Shows and hides a view; a settled state sets its visibility.
 */
public final class VisibilityController {

    public final View view;
    public Object state = VisibilityState.STATE_FULLY_VISIBLE;

    public VisibilityController(View view) {
        this.view = view;
    }

    /**
     * Animating states are stored but leave visibility as it was; hidden maps to GONE, which also
     * frees the view's layout space; notify is not read.
     */
    public void transitionTo(VisibilityState newState, boolean notify) {
        state = newState;
        if (newState == VisibilityState.STATE_FULLY_HIDDEN) {
            view.setVisibility(View.GONE);
        } else if (newState == VisibilityState.STATE_FULLY_VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Keeps the state of an overlay around a reactions layout. The container follows the layout's
 * horizontal edges and takes the expand progress as its alpha. The shown, animating, expanded and
 * released flags are plain fields; applyState and releaseResources only set them.
 */
package reactions;

import android.view.View;

import org.telegram.ui.Components.ReactionsLayout;

/** The overlay that expands the reactions strip over a message. */
public final class ReactionsOverlay {
    public ReactionsLayout reactionsLayout;
    public View containerView;
    public View parentView;
    public float expandProgress;
    public boolean shown;
    public boolean animating;
    public int mode;
    public boolean expanded;
    public boolean resourcesReleased;

    public ReactionsOverlay(ReactionsLayout reactionsLayout, View containerView, View parentView, int mode) {
        this.reactionsLayout = reactionsLayout;
        this.containerView = containerView;
        this.parentView = parentView;
        this.mode = mode;
    }

    /** Fits the container to the strip. */
    public void updateBounds() {
        // Copies only the left and right edges; the container's top and bottom stay as they were.
        containerView.setLeft(reactionsLayout.getLeft());
        containerView.setRight(reactionsLayout.getRight());
    }

    /** The container's alpha follows the expand progress. */
    public void updateAlpha() {
        // View alpha runs from 0 to 1, so a progress of 0.5 gives a half-transparent container.
        containerView.setAlpha(expandProgress);
    }

    /**
     * Static, and only stores the flag; it does not touch any view.
     */
    public static void applyState(ReactionsOverlay overlay, boolean expanded) {
        overlay.expanded = expanded;
    }

    public void releaseResources() {
        resourcesReleased = true;
    }
}

package visibility;

/**
 * States of a view that shows and hides with animation.
 */
public enum VisibilityState {
    STATE_ANIMATING_TO_FULLY_HIDDEN,
    STATE_FULLY_HIDDEN,
    STATE_ANIMATING_TO_FULLY_VISIBLE,
    STATE_FULLY_VISIBLE
}

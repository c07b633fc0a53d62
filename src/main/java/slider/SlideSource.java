/*
 * An empty type passed as onSlideChanged's text argument in SlideListener.
 */
package slider;

public final class SlideSource {
}

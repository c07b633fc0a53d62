/*
 * Stores a progress value that setProgress overwrites without clamping or redrawing.
 */
package slider;

public final class SliderView {
    public float progress;

    public void setProgress(float value) { progress = value; }
}

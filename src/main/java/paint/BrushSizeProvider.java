package paint;

/** Callbacks of one role. */
public interface BrushSizeProvider {
    float get();
    void onBrushSizeChanged(float value);
}

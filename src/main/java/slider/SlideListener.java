package slider;

/** Callbacks of one role. */
public interface SlideListener {
    void onSlide(float pin, int type);
    void onSlideChanged(int code, float frac, float diff, SlideSource text);
}

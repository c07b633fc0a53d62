package slider;

/** Callbacks of one role. */
public interface SliderListener {
    CharSequence getContentDescription();
    void onValueChanged(boolean fromUser, float value);
}

package slider;

/** A slider's listener: the new value as the user drags, and the text read out for it. */
public interface SliderListener {
    void onValueChanged(boolean fromUser, float value);

    CharSequence getContentDescription();
}

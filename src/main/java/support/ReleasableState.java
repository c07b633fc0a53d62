package support;

/**
 * State that holds up to four objects and a callback until released.
 */
public final class ReleasableState {

    public Object primary, secondary, tertiary, quaternary;
    public Object callback;

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}

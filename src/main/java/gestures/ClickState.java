package gestures;

/** Touch state of a view: flags 2 = pressed, 4 = long press done, 8 = long press declined. */
public final class ClickState {
    public Object handler;
    public int flags;
    public float x, y;
    public Object pending;
}

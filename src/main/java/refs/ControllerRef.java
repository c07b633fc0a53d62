package refs;

/**
 * A reference to a controller.
 */
public final class ControllerRef {

    public Object controller;
}

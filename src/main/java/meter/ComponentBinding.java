package meter;

/**
 * Binds a task to the component it applies.
 */
public final class ComponentBinding {

    public Object component;
}

package drawing;

/** A child piece of a drawing that stays active until it is finished. */
public final class Component {
    public boolean active = true;

    public static void finish(Component component) {
        component.active = false;
    }
}

package viewer;

/** The viewer's tabs; one is selected at a time. */
public final class TabSwitcher {
    public static Object selected;

    public static void select(Object tab) {
        selected = tab;
    }
}

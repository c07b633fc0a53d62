/*
 * Keeps the controls it acts on; toggle(false) clears visible, and toggle(true) sets it again.
 */
package viewer;

/** Hides the viewer's controls. */
public final class HideTask {

    public static final class Controls {
        public boolean visible = true;

        public void toggle(boolean show) {
            visible = show;
        }
    }

    public final Controls controller;

    public HideTask(Controls controller) {
        this.controller = controller;
    }
}

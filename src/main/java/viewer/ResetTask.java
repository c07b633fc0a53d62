/*
 * Holds the viewer layout it was created with, in a final field.
 */
package viewer;

public final class ResetTask {
    public final ViewerLayout layout;

    public ResetTask(ViewerLayout layout) {
        this.layout = layout;
    }
}

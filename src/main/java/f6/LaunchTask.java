/*
 * Keeps one controller reference of any type, fixed at construction.
 */
package f6;

public final class LaunchTask {
    public final Object controller;

    public LaunchTask(Object controller) {
        this.controller = controller;
    }
}

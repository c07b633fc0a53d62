/*
 * Holds one tab object, of any type, fixed at construction.
 */
package viewer;

public final class TabSwitchTask {
    public final Object tab;

    public TabSwitchTask(Object tab) {
        this.tab = tab;
    }
}

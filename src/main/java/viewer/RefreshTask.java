/*
 * Holds one Target, whose only operation is refresh().
 */
package viewer;

public final class RefreshTask {

    public interface Target {
        void refresh();
    }

    public final Target target;

    public RefreshTask(Target target) {
        this.target = target;
    }
}

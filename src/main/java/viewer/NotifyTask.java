/*
 * Wraps a state of an account number and the arguments it was built with; notificationArgs returns
 * that same array.
 */
package viewer;

/** Posts the viewer's state to its account's notification center. */
public final class NotifyTask {

    public static final class State {
        public final int account;
        public final Object[] args;

        public State(int account, Object... args) {
            this.account = account;
            this.args = args;
        }

        public Object[] notificationArgs() {
            return args;
        }
    }

    public final State state;

    public NotifyTask(State state) {
        this.state = state;
    }
}

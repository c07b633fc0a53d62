package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stands for androidx's FragmentManager: C the IntentSender launches awaiting a
 * result, c the added fragments by who, N() runs the pending transactions.
 */
public class FragmentManager {
    public final ArrayDeque<y_2> C = new ArrayDeque<>();
    public final Store c = new Store();
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    public boolean N() {
        ArrayList<Runnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
        return !actions.isEmpty();
    }

    /** The fragments by who. */
    public static final class Store {
        public final HashMap<String, Fragment> active = new HashMap<>();

        public Fragment o(String who) {
            return active.get(who);
        }
    }
}

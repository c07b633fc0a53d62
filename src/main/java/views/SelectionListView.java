package views;

import java.util.ArrayList;
import java.util.HashMap;

/** A list of dialogs to pick: rows are the checked ids, the counter their number, actions shown while any is checked. */
public final class SelectionListView {

    /** Checked state by dialog id. */
    public static final class CheckedMap extends HashMap<Long, Boolean> {
        public void setChecked(Boolean value, long dialogId) {
            put(dialogId, value);
        }
    }

    public static final class State {
        public boolean changed;
    }

    public final HashMap<Long, ArrayList<Long>> groups = new HashMap<>();
    public final CheckedMap checked = new CheckedMap();
    public final State state = new State();
    public final ArrayList<Long> rows = new ArrayList<>();
    public int counter;
    public boolean actionsVisible;

    public void updateRows(boolean animated) {
        rows.clear();
        checked.forEach((id, on) -> {
            if (on) {
                rows.add(id);
            }
        });
    }

    public void updateCounter(boolean animated) {
        counter = (int) checked.values().stream().filter(Boolean::booleanValue).count();
    }

    public void updateActions(boolean animated) {
        actionsVisible = counter > 0;
    }
}

package callbacks;

import java.util.ArrayList;

/** Callbacks of one role. */
public interface ListCallback {
    void onResultsUpdated(ArrayList results);
}

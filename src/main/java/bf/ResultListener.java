/*
 * Receives a loaded list of results and each change of an int state.
 */
package bf;

import java.util.ArrayList;

public interface ResultListener {
    void onResultsLoaded(ArrayList results);

    void onStateChanged(int state);
}

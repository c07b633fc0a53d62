/*
 * Lets a paged preview ask for its page count, columns and current index, and tells its host about
 * page changes and state or layout refreshes.
 */
package org.telegram.ui.Components;

import android.view.View;

/** A paged preview's state and layout. */
public interface PreviewDelegate {
    View getActionView();

    int getColumnCount();

    int getCurrentIndex();

    int getCount();

    void onIndexChanged(int index);

    void resetState();

    void updateState();

    void refreshLayout();

    boolean needsPurchase();
}

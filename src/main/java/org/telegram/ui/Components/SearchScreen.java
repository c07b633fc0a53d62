/*
 * Holds a results screen's state: the empty view's shown and loading flags, the list's last scroll
 * position, and whether the last state update was animated.
 */
package org.telegram.ui.Components;

/** The search results screen. */
public final class SearchScreen {
    public static final class EmptyView {
        public boolean shown, loading;

        /**
         * The animated flag is ignored, and nothing in this class clears shown once it is set.
         */
        public void show(boolean loading, boolean animated) {
            shown = true;
            this.loading = loading;
        }
    }

    public static final class ListView {
        public int scrollPosition;

        public void scrollTo(int position) { scrollPosition = position; }
    }

    public static int instanceCount;
    public final EmptyView emptyView = new EmptyView();
    public final ListView listView = new ListView();
    public boolean stateAnimated;

    public void updateState(boolean animated) { stateAnimated = animated; }
}

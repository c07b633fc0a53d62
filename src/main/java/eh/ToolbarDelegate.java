/*
 * Callbacks from the page editor to its screen: input shown or hidden, history, content and
 * selection changes, option menus, clicks, links, and yes-or-no queries on removing, moving,
 * read-only state and closing.
 */
package eh;

import android.view.View;

import org.telegram.ui.Components.OptionsMenu;

/** What the page editor tells its screen. */
public interface ToolbarDelegate {
    /**
     * A text block cell calls onInputShown when it gains focus and onInputHidden when it loses it.
     */
    void onInputShown();

    void onInputHidden();

    void onHistoryChanged();

    void onContentChanged();

    void onSelectionUpdated();

    boolean handleTouch(float y);

    void onOptionPicked(int code);

    void onModeChanged(int mode);

    void showBlockOptions(BlockOptions options, View view);

    void showCellOptions(CellOptions options, View view);

    OptionsMenu makeOptions(View view);

    void onBlockClicked(BlockItem item);

    void openLink(LinkTarget link, String text);

    void onBlockSelected(PageBlock block, boolean selected);

    void onBlockRemoved(PageBlock block);

    boolean canRemove(PageBlock block);

    boolean canMove(PageBlock block);

    boolean isReadOnly();

    boolean onCloseRequested(boolean force);
}

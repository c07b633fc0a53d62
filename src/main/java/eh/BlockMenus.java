package eh;

import android.app.Activity;

import app.twobytes.android.R;

import org.telegram.ui.Components.OptionsMenu;

/** Fills an options menu for a block or a table cell; a picked item goes to the editor's onOptionPicked. */
public final class BlockMenus {
    /** Items that add a text block (0) or a map block (1) after the focused block. */
    public static OptionsMenu addBlockItems(OptionsMenu menu, PageEditorFragment host) {
        return item(item(menu, host, R.string.EditorAddText, 0), host, R.string.EditorAddMap, 1);
    }

    private static OptionsMenu item(OptionsMenu menu, PageEditorFragment host, int text, int code) {
        return menu.add(text, () -> host.editorView.listener.onOptionPicked(code));
    }

    /** Shows the block's menu: add after it, or delete it (2). */
    public static OptionsMenu createBlockMenu(OptionsMenu menu, PageEditorFragment host, Activity activity, Object resourceProvider, BlockOptions options, boolean extended) {
        return item(addBlockItems(menu, host), host, R.string.EditorDelete, 2).show();
    }

    /** Shows the cell's menu: open it (3) or delete it (2). */
    public static OptionsMenu createCellMenu(OptionsMenu menu, PageEditorFragment host, CellOptions options, boolean extended) {
        return item(item(menu, host, R.string.EditorOpen, 3), host, R.string.EditorDelete, 2).show();
    }
}

package eh;

import android.app.Activity;

import org.telegram.ui.Components.OptionsMenu;

/** Fills an options menu for a block or a table cell. */
public final class BlockMenus {
    public static OptionsMenu createBlockMenu(OptionsMenu menu, PageEditorFragment host, Activity activity, Object resourceProvider, BlockOptions options, boolean extended) {
        menu.source = options;
        return menu;
    }

    public static OptionsMenu createCellMenu(OptionsMenu menu, PageEditorFragment host, CellOptions options, boolean extended) {
        menu.source = options;
        return menu;
    }
}

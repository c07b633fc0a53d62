/*
 * The calls a block cell makes on its editor: queries for the selection helper, cell, item and
 * editing or lock state, and notices of inserted text, range changes, updates, commits, opening
 * and selection.
 */
package eh;

import org.telegram.ui.Cells.SelectableCell;
import org.telegram.ui.Cells.SelectionHelper;

/** What a block cell asks of its editor. */
public interface BlockListener {
    SelectionHelper getSelectionHelper();

    SelectableCell getCell();

    BlockItem getItem();

    boolean isEditing();

    boolean isLocked();

    void insertText(CharSequence sequence);

    void onRangeChanged(int first, int second);

    void onBlockUpdated();

    void onBlockCommitted();

    void onItemOpened();

    void selectBlock(PageBlock block);
}

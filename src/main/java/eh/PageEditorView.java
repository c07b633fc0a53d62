package eh;

import org.telegram.ui.Cells.BlockSelectionHelper;

/** The page editor: its text, selection, undo depth, focused block and opened item. */
public final class PageEditorView {
    public final StringBuilder text = new StringBuilder();
    public Refreshable refresher;
    public ToolbarDelegate listener;
    public BlockSelectionHelper selectionHelper;
    public boolean editing;
    public int undoDepth;
    public PageBlock focusedBlock;
    public BlockItem openedItem;

    public BlockSelectionHelper getTextSelectionHelper() {
        return selectionHelper;
    }

    public void insertText(String value) {
        text.append(value);
        undoDepth++;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean hasSelection() {
        return selectionHelper != null && selectionHelper.end > selectionHelper.start;
    }

    public boolean canUndo() {
        return undoDepth > 0;
    }

    /** Ends the editing of the current block. */
    public static void commitBlock(PageEditorView view) {
        view.editing = false;
    }

    public static void focusBlock(PageEditorView view, PageBlock block) {
        view.focusedBlock = block;
    }

    public static void openItem(PageEditorView view, BlockItem item) {
        view.openedItem = item;
    }
}

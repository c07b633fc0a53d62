package eh;

import org.telegram.ui.Cells.SelectableCell;

public final class BlockCell implements SelectableCell {
    public EditorProvider editorProvider;
    public BlockItem item;
}

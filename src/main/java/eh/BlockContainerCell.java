package eh;

import org.telegram.ui.Cells.SelectableCell;

public final class BlockContainerCell implements SelectableCell {
    public EditorLink editorLink;
    public BlockItem item;
}

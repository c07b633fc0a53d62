package eh;

import android.content.Context;
import android.widget.TextView;

import app.dispatch3.TaggedDispatcher;

import org.telegram.ui.Cells.SelectableCell;

/** A collage's row: it shows its blocks; a tap opens them in a sub-editor, a long tap shows the cell's menu. */
public final class BlockContainerCell extends TextView implements SelectableCell {
    public EditorLink editorLink;
    public BlockItem item;
    public final TaggedDispatcher delegate = new TaggedDispatcher(this, 18);

    public BlockContainerCell(Context context, PageEditorView editor, BlockItem item) {
        super(context);
        this.editorLink = new EditorLink(editor);
        this.item = item;
        setOnClickListener(v -> delegate.onItemOpened());
        setOnLongClickListener(v -> {
            delegate.selectBlock(item);
            editor.listener.showCellOptions(new CellOptions(), this);
            return true;
        });
    }
}

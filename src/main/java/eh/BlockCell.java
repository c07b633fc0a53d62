package eh;

import android.content.Context;
import android.widget.TextView;

import app.dispatch3.TaggedDispatcher;

import org.telegram.ui.Cells.SelectableCell;

/** A media block's row (a map): it shows the place; a tap picks the place, a long tap shows the block's menu. */
public final class BlockCell extends TextView implements SelectableCell {
    public EditorProvider editorProvider;
    public BlockItem item;
    public final TaggedDispatcher delegate = new TaggedDispatcher(this, 20);

    public BlockCell(Context context, PageEditorView editor, BlockItem item) {
        super(context);
        this.editorProvider = new EditorHandle(editor);
        this.item = item;
        setOnClickListener(v -> editor.listener.onBlockClicked(item));
        setOnLongClickListener(v -> {
            delegate.selectBlock(item);
            editor.listener.showBlockOptions(new BlockOptions(), this);
            return true;
        });
    }
}

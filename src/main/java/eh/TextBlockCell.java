package eh;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.dispatch3.TaggedDispatcher;

/**
 * A text block's row, editable: each edit raises its revision, goes into the block and is told to
 * the editor through its dispatcher; focus selects the block and brings the keyboard panel.
 */
public final class TextBlockCell extends EditText {
    public EditorHost host;
    public BlockItem item;
    public final State state = new State();
    public boolean selectionLocked;
    public TaggedDispatcher delegate;
    private boolean binding;

    public TextBlockCell(Context context, PageEditorView editor, BlockItem item) {
        super(context);
        this.host = new EditorHost(editor);
        this.item = item;
        delegate = new TaggedDispatcher(this, 0);
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                if (!binding) {
                    state.revision++;
                    ((org.telegram.tgnet.tl.TL_iv.pageBlockParagraph) item.block).text = PageEditorView.richText(editable);
                    delegate.onTextEdited(editable);
                }
            }
        });
    }

    /** Shows the text (with its links) without taking it for an edit. */
    public void show(CharSequence text) {
        if (!text.toString().contentEquals(getText())) {
            binding = true;
            setText(text);
            binding = false;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (delegate != null) {
            delegate.onSelectionChanged(item, Math.min(selStart, selEnd), Math.max(selStart, selEnd));
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previous) {
        super.onFocusChanged(focused, direction, previous);
        if (delegate != null) {
            host.editor.editing = focused;
            if (focused) {
                delegate.selectBlock(item);
                host.editor.listener.onInputShown();
            } else {
                host.editor.listener.onInputHidden();
            }
        }
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /** The text's revision, raised on each edit. */
    public static final class State {
        public int revision;
    }
}

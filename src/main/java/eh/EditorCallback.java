package eh;

import android.text.Editable;

/** What a text block cell tells its editor host. */
public interface EditorCallback {
    void pasteText(CharSequence sequence);

    void onTextEdited(Editable editable);

    boolean isTextEditing();

    void onTextRangeChanged(int first, int second);

    void onSelectionChanged(PageBlock block, int first, int second);
}

/*
 * Ties a block row to its page editor; BlockCell makes one per row.
 */
package eh;

public final class EditorHandle implements EditorProvider {
    public final PageEditorView editor;

    public EditorHandle(PageEditorView editor) {
        this.editor = editor;
    }
}

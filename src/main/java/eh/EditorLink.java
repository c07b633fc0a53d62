/*
 * Holds the page editor of a collage row; BlockContainerCell makes one per row.
 */
package eh;

public final class EditorLink {
    public final PageEditorView editor;

    public EditorLink(PageEditorView editor) {
        this.editor = editor;
    }
}

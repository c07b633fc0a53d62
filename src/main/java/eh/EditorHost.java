package eh;

/** A text cell's way to its editor. */
public final class EditorHost {
    public final PageEditorView editor;

    public EditorHost(PageEditorView editor) {
        this.editor = editor;
    }

    /** The cell's text changed: the editor takes it into its history. */
    public void notifyChanged() {
        editor.recordChange();
    }
}

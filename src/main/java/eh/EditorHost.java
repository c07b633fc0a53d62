package eh;

/** A text cell's way to its editor; counts the changes it reported. */
public final class EditorHost {
    public final PageEditorView editor;
    public int changes;

    public EditorHost(PageEditorView editor) {
        this.editor = editor;
    }

    public void notifyChanged() {
        changes++;
    }
}

package editor;

/** The caption input: holds its text field. */
public final class CaptionEdit {
    public final CaptionEditText editText;

    public CaptionEdit(CaptionEditText editText) {
        this.editText = editText;
    }

    public CaptionEditText getEditText() {
        return editText;
    }
}

package editor;

import android.content.Context;

/** The editor layout of the preview screen. */
public class PreviewEditorLayout extends EditorLayout {

    public PreviewEditorLayout(Context context) {
        super(context);
    }
}

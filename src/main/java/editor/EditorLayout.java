package editor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The media editor: a preview and a layer of entity views, one of which may be selected. */
public class EditorLayout extends FrameLayout {
    public PreviewView previewView;
    public FrameLayout entitiesLayout;

    public EditorLayout(Context context) {
        super(context);
        previewView = new PreviewView(context);
        entitiesLayout = new FrameLayout(context);
        addView(previewView);
        addView(entitiesLayout);
    }
}

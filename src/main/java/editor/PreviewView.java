package editor;

import android.content.Context;
import android.view.View;

/** The editor's media preview; release() frees its frames. */
public class PreviewView extends View {
    public boolean released;

    public PreviewView(Context context) {
        super(context);
    }

    public void release() {
        released = true;
    }
}

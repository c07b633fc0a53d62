package editor;

import org.telegram.ui.FadingView;

/** Shows and hides the editor's hint view. */
public final class HintController {
    public FadingView view;
    public float shownProgress;

    public HintController(FadingView view) {
        this.view = view;
    }
}

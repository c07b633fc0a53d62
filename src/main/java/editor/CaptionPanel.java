package editor;

import android.view.View;

/** The caption panel of the editor, shown and hidden with an animation. */
public final class CaptionPanel {
    public View panelView;
    public View extraView;
    public CaptionEdit captionEdit;
    public boolean shown;

    public CaptionPanel(View panelView, View extraView, CaptionEdit captionEdit) {
        this.panelView = panelView;
        this.extraView = extraView;
        this.captionEdit = captionEdit;
    }

    public void onToggled(boolean shown) {
        this.shown = shown;
    }
}

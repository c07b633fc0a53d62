package editor;

import android.view.View;

/** The caption's container with a dim layer behind it. */
public final class CaptionContainer {
    public View dimView;
    public Object dimAnimator;

    public CaptionContainer(View dimView) {
        this.dimView = dimView;
    }
}

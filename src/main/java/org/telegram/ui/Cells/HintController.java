package org.telegram.ui.Cells;

/** A hint shown over a chat cell; hideRunnable hides it. */
public final class HintController {
    public boolean shown;
    public int state;
    public final HideTask hideRunnable = new HideTask(this);

    public boolean isShown() { return shown; }
}

/*
 * Runnable that hides its HintController by clearing the shown flag when run.
 */
package org.telegram.ui.Cells;

public final class HideTask implements Runnable {
    public final HintController hint;

    public HideTask(HintController hint) { this.hint = hint; }

    @Override
    public void run() { hint.shown = false; }
}

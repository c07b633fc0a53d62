package eh;

import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.OptionsMenu;

/**
 * The page editor screen: its bottom panel (mode 0 tools, 1 formatting, 2 keyboard), toolbar,
 * undo button, autosave and link sheet. The update calls count what they were asked to redo.
 */
public final class PageEditorFragment extends BaseFragment {
    public final PageEditorView editorView = new PageEditorView();
    public OptionsMenu activeOptions;
    public int panelMode;
    public int savedPanelMode;
    public boolean panelTouched;
    public View toolbar;
    public UndoButton undoButton;
    public boolean undoAvailable;
    public int saves;
    public final Runnable autosaveRunnable = () -> saves++;
    public m.ReleasableState linkSheet;
    public int buttonUpdates;
    public int saveStateUpdates;
    public int formattingUpdates;
    public int toolbarUpdates;
    public int lastAction;
    public int lastActionArg;

    /** Records whether the touch was in the panel. */
    public static void updatePanel(PageEditorFragment host, boolean inPanel, boolean animated) {
        host.panelTouched = inPanel;
    }

    public void setPanelMode(int mode, boolean animated) {
        panelMode = mode;
    }

    public void updateButtons() {
        buttonUpdates++;
    }

    public void updateSaveState() {
        saveStateUpdates++;
    }

    public void updateFormatting() {
        formattingUpdates++;
    }

    public void updateToolbar() {
        toolbarUpdates++;
    }

    public void performAction(int action, int arg) {
        lastAction = action;
        lastActionArg = arg;
    }
}

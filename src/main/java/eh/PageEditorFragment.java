package eh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import app.dispatch3.TaggedDispatcher;
import app.twobytes.android.R;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.BlockSelectionHelper;
import org.telegram.ui.Components.OptionsMenu;

/**
 * The page editor screen: the page's blocks, and below them the toolbar with the undo and redo
 * buttons, the bottom panel (mode 0 tools, 1 formatting, 2 keyboard) and the unsaved-draft mark.
 * Edits are saved as the page's draft 1000 ms after the last one; the screen opens on that draft.
 */
public final class PageEditorFragment extends BaseFragment {
    /** The editor this one is a sub-editor of, or null for the page's own editor. */
    public final PageEditorFragment parent;
    public final ArrayList<TL_iv.PageBlock> blocks;
    public PageEditorView editorView;
    public OptionsMenu activeOptions;
    public int panelMode;
    public int savedPanelMode;
    public boolean panelTouched;
    public View toolbar;
    public View toolsPanel;
    public View formattingPanel;
    public View saveStateView;
    public UndoButton undoButton;
    public UndoButton redoButton;
    public boolean undoAvailable;
    public final Runnable autosaveRunnable = this::saveDraft;
    public m.ReleasableState linkSheet;

    public PageEditorFragment() {
        this(null, new ArrayList<>());
    }

    public PageEditorFragment(PageEditorFragment parent, ArrayList<TL_iv.PageBlock> blocks) {
        this.parent = parent;
        this.blocks = blocks;
    }

    @Override
    public View createView(Context context) {
        String draft = drafts(context).getString("draft", null);
        if (parent == null && draft != null) {
            PageEditorView.fromDraft(draft, blocks);
        } else if (blocks.isEmpty()) {
            blocks.add(PageEditorView.paragraph(""));
        }
        editorView = new PageEditorView(context, this, blocks);
        editorView.listener = new TaggedDispatcher(this, 0);
        editorView.refresher = editorView.adapter;
        editorView.selectionHelper = new BlockSelectionHelper(() -> editorView.listener.onSelectionUpdated());

        undoButton = new UndoButton(context);
        undoButton.setOnClickListener(v -> editorView.undo(true));
        redoButton = new UndoButton(context);
        redoButton.setOnClickListener(v -> editorView.undo(false));
        toolsPanel = tool(context, R.drawable.msg_location, v -> activeOptions = BlockMenus.addBlockItems(editorView.listener.makeOptions(v), this).show());
        formattingPanel = tool(context, R.drawable.msg_link, v -> openSelectionLink());
        saveStateView = new View(context);
        saveStateView.setBackgroundColor(Color.RED);
        LinearLayout bar = new LinearLayout(context);
        for (View view : new View[]{undoButton, redoButton, toolsPanel, formattingPanel, saveStateView}) {
            bar.addView(view, new LinearLayout.LayoutParams(48, 48));
        }
        toolbar = bar;
        LinearLayout root = new LinearLayout(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    editorView.listener.handleTouch(event.getRawY());
                }
                return super.dispatchTouchEvent(event);
            }
        };
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(editorView);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(toolbar);
        setPanelMode(0, false);
        updateButtons();
        updateSaveState();
        updateFormatting();
        updateToolbar();
        return root;
    }

    private static View tool(Context context, int icon, View.OnClickListener click) {
        ImageView view = new ImageView(context);
        view.setImageResource(icon);
        view.setOnClickListener(click);
        return view;
    }

    private SharedPreferences drafts(Context context) {
        return context.getSharedPreferences("page_editor", Context.MODE_PRIVATE);
    }

    private PageEditorFragment page() {
        return parent == null ? this : parent.page();
    }

    /** Writes the whole page (a sub-editor's blocks are part of it) as the draft the editor opens on. */
    public void saveDraft() {
        drafts(editorView.getContext()).edit().putString("draft", PageEditorView.toDraft(page().blocks)).apply();
        saveStateView.setVisibility(View.GONE);
    }

    /** Opens the link sheet for the selected text, with the link it already has. */
    public void openSelectionLink() {
        BlockSelectionHelper helper = editorView.selectionHelper;
        if (helper.selectedView instanceof TextBlockCell && editorView.hasSelection()) {
            TextBlockCell cell = (TextBlockCell) helper.selectedView;
            URLSpan[] links = cell.getText().getSpans(helper.start, helper.end, URLSpan.class);
            editorView.listener.openLink(new LinkTarget(cell, helper.start, helper.end), links.length > 0 ? links[0].getURL() : "");
        }
    }

    /** Shows the panel of the present mode; inPanel tells whether a touch is on the toolbar. */
    public static void updatePanel(PageEditorFragment host, boolean inPanel, boolean animated) {
        host.panelTouched = inPanel;
        host.toolbar.setPressed(inPanel);
        host.toolsPanel.setVisibility(host.panelMode == 0 ? View.VISIBLE : View.GONE);
        host.formattingPanel.setVisibility(host.panelMode == 1 ? View.VISIBLE : View.GONE);
    }

    /** Mode 2 is the keyboard; the other modes are kept to come back to when it hides. */
    public void setPanelMode(int mode, boolean animated) {
        panelMode = mode;
        if (mode != 2) {
            savedPanelMode = mode;
        }
        updatePanel(this, panelTouched, animated);
    }

    public void updateButtons() {
        undoButton.setAvailable(editorView.canUndo());
        redoButton.setAvailable(editorView.canRedo());
    }

    /** The unsaved mark shows while the page differs from its saved draft. */
    public void updateSaveState() {
        boolean saved = PageEditorView.toDraft(page().blocks).equals(drafts(editorView.getContext()).getString("draft", null));
        saveStateView.setVisibility(saved ? View.GONE : View.VISIBLE);
    }

    /** The link tool works on selected text only. */
    public void updateFormatting() {
        formattingPanel.setEnabled(editorView.hasSelection());
    }

    /** Blocks are added after the focused one, so the tools need a focused block. */
    public void updateToolbar() {
        toolsPanel.setEnabled(editorView.focusedBlock != null);
    }

    /**
     * Action 74 applies a menu option to the focused block: 0 adds a text block after it, 1 a map
     * block, 2 deletes it, 3 opens it.
     */
    public void performAction(int action, int arg) {
        int at = editorView.items.indexOf(editorView.focusedBlock);
        if (action != 74 || at < 0) {
            return;
        }
        if (arg == 3) {
            PageEditorView.openItem(editorView, editorView.items.get(at));
            return;
        } else if (arg == 2) {
            blocks.remove(at);
        } else {
            blocks.add(at + 1, arg == 0 ? PageEditorView.paragraph("") : new TL_iv.pageBlockMap());
        }
        editorView.focusedBlock = null;
        editorView.refresher.refresh();
        editorView.recordChange();
        updateToolbar();
    }
}

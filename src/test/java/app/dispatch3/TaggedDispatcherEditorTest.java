package app.dispatch3;

import static org.junit.Assert.*;
import static app.dispatch3.TaggedDispatcherTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import eh.BlockCell;
import eh.BlockContainerCell;
import eh.BlockItem;
import eh.EditorHandle;
import eh.EditorHost;
import eh.EditorLink;
import eh.PageBlock;
import eh.PageEditorFragment;
import eh.PageEditorView;
import eh.Refreshable;
import eh.TextBlockCell;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.BlockSelectionHelper;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherEditorTest {
    private final PageEditorFragment screen = new PageEditorFragment();
    private final PageEditorView editor = screen.editorView;
    private final List<String> refreshes = new ArrayList<>();

    {
        editor.listener = new TaggedDispatcher(screen, 0);
        editor.selectionHelper = new BlockSelectionHelper();
        editor.editing = true;
        editor.refresher = new Refreshable() {
            public void update(int first, int second) { refreshes.add(first + "-" + second); }
            public void refresh() { refreshes.add("all"); }
        };
    }

    /** Drives the cell-to-editor calls of a block cell whose editor is attached. */
    private void checkCellBridge(TaggedDispatcher cell, Object view, BlockItem item) {
        assertSame(editor.selectionHelper, cell.getSelectionHelper());
        assertSame(view, cell.getCell());
        assertSame(item, cell.getItem());
        assertTrue(cell.isEditing());
        cell.insertText("");
        cell.insertText("hi");
        cell.onRangeChanged(1, 3);
        cell.onBlockUpdated();
        cell.onItemOpened();
        PageBlock block = new PageBlock();
        cell.selectBlock(block);
        cell.onBlockCommitted();
        assertEquals("hi", editor.text.toString());
        assertEquals(List.of("1-3", "all"), refreshes);
        assertEquals(1, screen.saveStateUpdates);
        assertSame(item, editor.openedItem);
        assertSame(block, editor.focusedBlock);
        assertFalse(editor.editing);
    }

    @Test
    public void blockCellAsksAndDrivesItsEditor() {
        BlockCell cell = new BlockCell();
        cell.item = new BlockItem(null);
        TaggedDispatcher bridge = new TaggedDispatcher(cell, 20);
        assertNull(bridge.getSelectionHelper());
        assertFalse(bridge.isEditing());
        bridge.insertText("lost");
        cell.editorProvider = new EditorHandle(editor);
        checkCellBridge(bridge, cell, cell.item);
    }

    @Test
    public void blockContainerCellAsksAndDrivesItsEditor() {
        BlockContainerCell cell = new BlockContainerCell();
        cell.item = new BlockItem(null);
        TaggedDispatcher bridge = new TaggedDispatcher(cell, 18);
        assertNull(bridge.getSelectionHelper());
        cell.editorLink = new EditorLink(editor);
        checkCellBridge(bridge, cell, cell.item);
    }

    @Test
    public void textCellEditsReachTheHostAndSelectionIsPosted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextBlockCell cell = new TextBlockCell(activity);
        activity.setContentView(cell);
        TaggedDispatcher text = new TaggedDispatcher(cell, 0);
        text.pasteText("lost");
        text.onTextEdited(null);
        assertFalse(text.isTextEditing());
        cell.host = new EditorHost(editor);
        cell.item = new BlockItem(null);
        cell.state.revision = 5;
        text.pasteText("p");
        text.onTextEdited(null);
        text.onTextRangeChanged(2, 4);
        assertEquals("p", editor.text.toString());
        assertTrue(cell.item.dirty);
        assertEquals(5, cell.item.revision);
        assertEquals(1, cell.host.changes);
        assertTrue(text.isTextEditing());
        assertEquals(List.of("2-4"), refreshes);
        PageBlock block = new PageBlock();
        text.selectBlock(block);
        assertSame(block, editor.focusedBlock);

        text.onSelectionChanged(block, 2, 2);
        cell.selectionLocked = true;
        text.onSelectionChanged(block, 2, 6);
        idle(0);
        assertNull(editor.selectionHelper.selectedView);
        cell.selectionLocked = false;
        text.onSelectionChanged(block, 2, 6);
        idle(0);
        assertSame(cell, editor.selectionHelper.selectedView);
        text.onSelectionChanged(block, 1, 3);
        idle(0);
        assertEquals(2, editor.selectionHelper.start);
    }

    @Test
    public void screenKeepsPanelUndoAndAutosaveInStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaggedDispatcher host = new TaggedDispatcher(screen, 0);
        screen.panelMode = 1;
        screen.savedPanelMode = 1;
        host.onInputShown();
        assertEquals(2, screen.panelMode);
        host.onInputHidden();
        assertEquals(0, screen.panelMode);
        screen.panelMode = 1;
        host.onInputHidden();
        assertEquals(1, screen.panelMode);

        host.onSelectionUpdated();
        assertEquals(0, screen.panelMode);
        editor.selectionHelper.select(new View(activity), 1, 4);
        host.onSelectionUpdated();
        assertEquals(1, screen.panelMode);
        assertEquals(2, screen.formattingUpdates);

        assertFalse(host.handleTouch(0));
        screen.toolbar = new View(activity);
        activity.setContentView(screen.toolbar);
        assertTrue(host.handleTouch(screen.toolbar.getHeight()));
        assertTrue(screen.panelTouched);
        assertFalse(host.handleTouch(-1));

        host.onHistoryChanged();
        assertEquals(1, screen.buttonUpdates);
        screen.undoButton = new eh.UndoButton(activity);
        editor.undoDepth = 1;
        host.onContentChanged();
        idle(600);
        host.onContentChanged();
        assertTrue(screen.undoAvailable && screen.undoButton.available);
        idle(999);
        assertEquals(0, screen.saves);
        idle(1);
        assertEquals(1, screen.saves);

        host.onOptionPicked(5);
        assertEquals(74, screen.lastAction);
        assertEquals(5, screen.lastActionArg);
    }

    @Test
    public void optionsMenusAndLinkSheetOpenOnTheScreen() {
        TaggedDispatcher host = new TaggedDispatcher(screen, 0);
        View anchor = new View(org.robolectric.RuntimeEnvironment.getApplication());
        eh.BlockOptions blockOptions = new eh.BlockOptions();
        host.showBlockOptions(blockOptions, anchor);
        assertTrue(screen.activeOptions.fixedPosition);
        assertSame(blockOptions, screen.activeOptions.source);
        eh.CellOptions cellOptions = new eh.CellOptions();
        host.showCellOptions(cellOptions, anchor);
        assertSame(cellOptions, screen.activeOptions.source);
        assertSame(anchor, host.makeOptions(anchor).anchor);

        eh.LinkTarget link = new eh.LinkTarget();
        host.openLink(link, "a");
        m.ReleasableState sheet = screen.linkSheet;
        host.openLink(link, "b");
        assertSame(sheet, screen.linkSheet);
        assertEquals(2, sheet.shows);
        assertEquals("b", sheet.text);
    }

    @Test
    public void mapBlockOpensALocationPickerWhenMapsCanOpen() {
        screen.parentActivity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TaggedDispatcher host = new TaggedDispatcher(screen, 0);
        BlockItem map = new BlockItem(new TL_iv.pageBlockMap());
        host.onBlockClicked(new BlockItem(new TL_iv.PageBlock()));
        host.onBlockClicked(map);
        assertNull(ShadowDialog.getLatestDialog());

        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "maps.Main";
        shadowOf(screen.parentActivity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")), maps);
        host.onBlockClicked(map);
        Dialog shown = ShadowDialog.getLatestDialog();
        AttachAlert alert = (AttachAlert) shown;
        assertTrue(alert.isShowing() && alert.locationOnly);
        assertEquals(View.GONE, alert.buttonsView.getVisibility());
        assertEquals(7, alert.itemFilter.kind);
        assertSame(map, ((app.tasks.TaggedAction) alert.delegate).item);
    }
}

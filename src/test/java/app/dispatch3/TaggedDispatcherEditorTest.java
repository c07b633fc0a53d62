/*
 * Robolectric tests that drive the page editor fragment on a launched activity and check what it
 * shows and what it saves. Each test opens the editor, sometimes seeding the draft JSON kept in
 * the "page_editor" shared preferences. It then acts through the editor's cells, their delegates,
 * panels and sheets, and asserts on the rendered rows and the stored draft. Timed autosaves run by
 * advancing the main looper with the idle helper from TaggedDispatcherTest. Calling open(null)
 * again reads back whatever the previous step saved.
 */
package app.dispatch3;

import static org.junit.Assert.*;
import static app.dispatch3.TaggedDispatcherTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.twobytes.android.R;

import eh.PageEditorFragment;
import eh.PageEditorView;
import eh.TextBlockCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherEditorTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A field initializer, so JUnit's fresh test instance per method gives every test its own
     * activity.
     */
    private final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

    /** Opens the editor on LaunchActivity over the given draft (none: an empty text block). */
    private PageEditorFragment open(String draft) {
        // A null draft leaves any stored draft in place, which is how open(null) reopens the page
        // an earlier autosave wrote. commit() writes synchronously, so the value is stored before
        // the fragment is presented.
        if (draft != null) {
            app.getSharedPreferences("page_editor", 0).edit().putString("draft", draft).commit();
        }
        activity.presentFragment(new PageEditorFragment());
        // The cast assumes the fragment just presented is the top one; anything else on top would
        // throw ClassCastException.
        return (PageEditorFragment) LaunchActivity.getLastFragment();
    }

    private static String text(View row) {
        // Rows are read as TextViews, so a row of another view type fails with ClassCastException
        // rather than an assertion error.
        return ((TextView) row).getText().toString();
    }

    private String draft() {
        // Returns null while no draft has been stored.
        return app.getSharedPreferences("page_editor", 0).getString("draft", null);
    }

    @Test
    public void typedAndPastedTextShowsRedrawsAndFollowsUndo() {
        PageEditorFragment screen = open(null);
        TextBlockCell cell = (TextBlockCell) screen.editorView.getChildAt(0);
        cell.requestFocus();
        // Focusing a text cell puts the panel in mode 2; a text selection (see the formatting
        // test) switches it to mode 1.
        assertEquals(2, screen.panelMode);
        // Text arrives both through the cell's delegate and by a direct append, and both show up
        // in the cell as "hi!".
        cell.delegate.pasteText("hi");
        cell.getText().append("!");
        assertEquals("hi!", text(cell));
        ((TL_iv.pageBlockParagraph) screen.blocks.get(0)).text = PageEditorView.paragraph("new").text;
        // Signalling a changed range makes the cell redraw from the model block that was just
        // replaced, so it shows "new" instead of "hi!".
        cell.delegate.onTextRangeChanged(0, 1);
        assertEquals("new", text(cell));
        // obtain(downTime 0, eventTime 0, action 0 = ACTION_DOWN, x 0, y 10000, meta 0): a touch
        // far down the container's first child, which should land on the panel and press the
        // toolbar.
        activity.container.getChildAt(0).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 0, 10000, 0));
        assertTrue(screen.panelTouched && screen.toolbar.isPressed());

        // Redo stays disabled until something has been undone.
        assertFalse(screen.redoButton.isEnabled());
        // A single undo brings the row back to "hi", the text right after the paste, and makes
        // redo available.
        screen.undoButton.performClick();
        assertEquals("hi", text(screen.editorView.getChildAt(0)));
        assertTrue(screen.redoButton.isEnabled());
    }

    @Test
    public void editsAreSavedAsTheDraftTheEditorOpensOn() {
        // The seed holds a text block with empty text and a map block at latitude and longitude
        // zero.
        PageEditorFragment screen = open("[{\"text\":\"\"},{\"lat\":0,\"long\":0}]");
        screen.editorView.getChildAt(0).requestFocus();
        ((eh.BlockCell) screen.editorView.getChildAt(1)).delegate.insertText("draft");
        // Visible at 999 ms and gone one millisecond later, so the save indicator is tied to the
        // 1000 ms autosave timing.
        idle(999);
        assertEquals(View.VISIBLE, screen.saveStateView.getVisibility());
        idle(1);
        assertEquals(View.GONE, screen.saveStateView.getVisibility());
        assertEquals("draft", text(open(null).editorView.getChildAt(0)));
    }

    @Test
    public void selectedTextSwitchesToFormattingAndTheLinkSheetLinksIt() {
        PageEditorFragment screen = open("[{\"text\":\"hello\"}]");
        TextBlockCell cell = (TextBlockCell) screen.editorView.getChildAt(0);
        cell.requestFocus();
        cell.setSelection(1, 4);
        // idle(0) runs work the selection change posted, which switches the panel to formatting
        // mode.
        idle(0);
        assertEquals(1, screen.panelMode);
        assertEquals(View.VISIBLE, screen.formattingPanel.getVisibility());
        // With "ell" (positions 1 to 4 of "hello") selected, clicking the formatting panel opens
        // the link sheet.
        screen.formattingPanel.performClick();
        assertTrue(screen.linkSheet.sheet.isShowing());
        screen.linkSheet.field.setText("https://a.example");
        // The IME done action applies the typed URL to the current selection, so the span ends at
        // 4.
        screen.linkSheet.field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        URLSpan[] links = cell.getText().getSpans(0, 5, URLSpan.class);
        assertEquals("https://a.example", links[0].getURL());
        assertEquals(4, cell.getText().getSpanEnd(links[0]));
        // The autosaved draft keeps the link: the reopened page shows it on the same range.
        idle(1000);
        TextBlockCell reopened = (TextBlockCell) open(null).editorView.getChildAt(0);
        URLSpan[] kept = reopened.getText().getSpans(0, 5, URLSpan.class);
        assertEquals("https://a.example", kept[0].getURL());
        assertEquals(1, reopened.getText().getSpanStart(kept[0]));
        assertEquals(4, reopened.getText().getSpanEnd(kept[0]));
    }

    @Test
    public void menusShowTheBlocksActionsAndAPickedOneChangesThePage() {
        PageEditorFragment screen = open(null);
        screen.editorView.getChildAt(0).requestFocus();
        // The tools panel opens the options popup for the focused block, and picking item 1 closes
        // it and inserts a map block as row 1.
        screen.toolsPanel.performClick();
        assertTrue(screen.activeOptions.popup.isShowing());
        screen.activeOptions.items.getChildAt(1).performClick();
        assertFalse(screen.activeOptions.popup.isShowing());
        View map = screen.editorView.getChildAt(1);
        assertTrue(map instanceof eh.BlockCell);
        // A long click opens the same popup at a fixed position, with the delete entry at index 2;
        // picking it leaves one row.
        map.performLongClick();
        assertTrue(screen.activeOptions.fixedPosition && screen.activeOptions.popup.isShowing());
        assertEquals(app.getString(R.string.EditorDelete), text(screen.activeOptions.items.getChildAt(2)));
        screen.activeOptions.items.getChildAt(2).performClick();
        assertEquals(1, screen.editorView.getChildCount());
    }

    @Test
    public void mapBlockTakesAPickedPlace() {
        PageEditorFragment screen = open("[{\"lat\":0,\"long\":0}]");
        // Registers an activity for a geo: VIEW intent so the package manager reports a map
        // handler. The click then opens the attach alert with coordinate fields.
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps";
        maps.activityInfo.name = "maps.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")), maps);
        screen.editorView.getChildAt(0).performClick();
        AttachAlert alert = (AttachAlert) ShadowDialog.getLatestDialog();
        alert.latitudeField.setText("1.5");
        alert.longitudeField.setText("-2.0");
        alert.pickButton.performClick();
        assertFalse(alert.isShowing());
        // The row shows the two coordinates joined by ", " as typed.
        assertEquals("1.5, -2.0", text(screen.editorView.getChildAt(0)));
        idle(1000);
        // After the autosave the draft stores 1.5 as is, and -2.0 as the whole number -2.
        assertEquals("[{\"lat\":1.5,\"long\":-2}]", draft());
    }

    @Test
    public void collageOpensInASubEditorThatSavesThePage() {
        // A collage block with one item; its row shows the item's text "a".
        PageEditorFragment screen = open("[{\"items\":[{\"text\":\"a\"}]}]");
        assertEquals("a", text(screen.editorView.getChildAt(0)));
        // Clicking the collage opens a sub-editor fragment on top of the editor. Text appended
        // there ends up nested under "items" in the parent page's draft.
        screen.editorView.getChildAt(0).performClick();
        PageEditorFragment sub = (PageEditorFragment) LaunchActivity.getLastFragment();
        TextBlockCell cell = (TextBlockCell) sub.editorView.getChildAt(0);
        cell.getText().append("b");
        idle(1000);
        assertEquals("[{\"items\":[{\"text\":\"ab\"}]}]", draft());
    }
}

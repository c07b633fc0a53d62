/*
 * Robolectric tests for browser UI handlers: the URL editor's show and submit flow, the Enter key
 * handling of UrlEditorActionListener, the work ToggleAnimatorListener does at animation end for
 * each mode number, and ActionRunnable. Each test builds its objects directly and drives the main
 * looper by hand, so animations and posted work only finish where idleFor is called.
 */
package org.telegram.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.BrowserFragment;
import org.telegram.ui.Components.ReactionsLayout;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;
import java.util.Arrays;

import editor.EditorLayout;
import editor.PopupView;
import reactions.ReactionsOverlay;
import selector.GridAdapter;
import selector.GridListView;
import selector.GridPicker;
import viewer.SwitchView;

@RunWith(RobolectricTestRunner.class)
public class BrowserViewsTest {

    @Test
    public void urlEditorGoOpensUrlAndSlidesEditorAway() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        BrowserFragment browser = new BrowserFragment();
        activity.presentFragment(browser);
        browser.showUrlEditor(true);
        // Idling the main looper for one second lets the editor's show animation finish; without
        // it the progress would still be below 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.0f, browser.urlEditorProgress, 0);
        // Once the editor is fully shown, the actions view is expected to sit twice as far along X
        // as the title, for example -40 against -20.
        assertEquals(2 * browser.titleView.getTranslationX(), browser.actionsView.getTranslationX(), 0);

        browser.urlEditText.setText("https://example.org");
        // NEXT is not a submit action, so no load starts and the web view still has no URL.
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertNull(browser.webView.getUrl());
        browser.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The load and the editor's slide away are posted, so the looper is idled again before the
        // last loaded URL and the progress back at 0 are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("https://example.org", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(View.GONE, browser.urlEditText.getVisibility());
        assertEquals(0.0f, browser.urlEditorProgress, 0);

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(browser.searchEditText, 0);
        // The listener is called directly with synthetic Enter events rather than through the edit
        // text.
        UrlEditorActionListener search = new UrlEditorActionListener(browser, 0);
        // A key-up Enter leaves the soft keyboard shown.
        search.onEditorAction(browser.searchEditText, 0, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // A key-down Enter returns false, so the event is not reported as consumed, and the
        // keyboard is hidden.
        assertFalse(search.onEditorAction(browser.searchEditText, 0, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void toggleEndSnapsRestingState() {
        Context context = RuntimeEnvironment.getApplication();
        // Grid: the pending column count is kept, the rows change, so the adapter is told.
        GridListView list = new GridListView(context);
        GridAdapter adapter = new GridAdapter(Arrays.asList(1, 2, 3, 4, 5, 6));
        View overlay = new View(context);
        GridPicker picker = new GridPicker(list, adapter, overlay, SharedConfig.gridColumns);
        picker.pendingColumns = 2;
        picker.scrollPosition = 4;
        picker.scrollOffset = 20;
        list.setPadding(0, 8, 0, 0);
        // Mode 7 with show true writes the pending 2 columns to the mainconfig preferences under
        // gridColumns. Six items at 2 per row give 3 rows. The overlay is hidden, and the restored
        // offset of 12 is the stored 20 less the top padding of 8.
        new ToggleAnimatorListener(7, picker, true).onAnimationEnd(null);
        assertEquals(2, context.getSharedPreferences("mainconfig", 0).getInt("gridColumns", 0));
        assertEquals(3, adapter.itemCount());
        assertEquals(1, adapter.changes);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(12, picker.gridManager.scrollOffset);

        // Reactions collapsed in mode 4: resources freed, custom emoji background off.
        ReactionsLayout strip = new ReactionsLayout(context);
        ReactionsOverlay reactions = new ReactionsOverlay(strip, new View(context), new View(context), 4);
        // Setting the flag first lets the assertion below prove that the end handler clears it.
        reactions.animating = true;
        new ToggleAnimatorListener(2, reactions, false).onAnimationEnd(null);
        assertTrue(reactions.resourcesReleased);
        assertFalse(strip.customEmojiReactionsBackground);
        assertFalse(reactions.animating);

        SwitchView switchView = new SwitchView(context);
        ToggleAnimatorListener switchEnd = new ToggleAnimatorListener(3, switchView, true);
        // The start callback runs before the end one, as an animator would call them; with show
        // true the switch ends up activated.
        switchEnd.onAnimationStart(null);
        switchEnd.onAnimationEnd(null);
        assertTrue(switchView.isActivated());

        EditorLayout editor = new EditorLayout(context);
        new ToggleAnimatorListener(13, editor, false).onAnimationEnd(null);
        assertTrue(editor.previewView.released);

        // A popup is hidden when show is true, the reverse of the other cases.
        PopupView popup = new PopupView(context);
        popup.animator = new Object();
        new ToggleAnimatorListener(14, popup, true).onAnimationEnd(null);
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void actionRunnableRunsUpdate() {
        // A one-element array serves as the counter because a lambda can only capture effectively
        // final locals.
        int[] runs = {0};
        new ActionRunnable(() -> runs[0]++, 0).run();
        // Neither second argument, 0 or 5, stops run from calling the update, so the count reaches
        // 2.
        new ActionRunnable(() -> runs[0]++, 5).run();
        assertEquals(2, runs[0]);
    }
}

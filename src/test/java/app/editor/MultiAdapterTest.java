/*
 * Tests MultiAdapter, one class whose constructor overloads give it many unrelated roles: prefs
 * cleanup, font queries, size specs, brush size, audio sink events, hint timing, filter scaling,
 * menus and pagers, render coalescing, vcard rows, the attach grid, binder calls and small sheet,
 * store and redraw helpers. The integer argument takes part in choosing the role: the same frame
 * host behaves differently with tag 8 and tag 3. Robolectric supplies the application context, the
 * main looper and shadows. Tests that post work drain the looper with ShadowLooper before
 * asserting. Static state is shared across tests: AndroidUtilities.displaySize is set before use,
 * and ChatAttachAlertPhotoLayout.selectedPhotos is cleared afterwards.
 */
package app.editor;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer;
import app.holder.MultiRoleHolder;
import app.holder.SinkConfig;
import audio.SinkListener;
import brush.Brush;
import brush.BrushSettings;
import brush.RenderHost;
import brush.RenderQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import loading.LoadTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FilterState;
import org.telegram.messenger.MediaEntry;
import org.telegram.messenger.VcardItem;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.CellWithDelegate;
import org.telegram.ui.Cells.HintController;
import org.telegram.ui.Components.*;
import org.telegram.ui.ActionBar.MenuSubItem;
import org.robolectric.shadows.ShadowLooper;
import paint.PaintHost;
import paint.PaintView;
import remote.RemoteHandle;
import slider.SliderView;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest {
    /**
     * Robolectric application context, used by every test in this class.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void restoredAppIdPrefsAreClearedOnce() {
        // Seeds a token in the prefs file before the first construction.
        ctx.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("token", "t").commit();
        new MultiAdapter(ctx);
        assertTrue(ctx.getSharedPreferences("com.google.android.gms.appid", 0).getAll().isEmpty());
        // The first construction is expected to empty the prefs and to leave a marker file in the
        // no-backup directory.
        assertTrue(new File(ctx.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());
        ctx.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("token", "t2").commit();
        // The marker now exists, so the second construction leaves the new token "t2" in place;
        // the clearing runs only once while the marker is there.
        new MultiAdapter(ctx);
        assertEquals("t2", ctx.getSharedPreferences("com.google.android.gms.appid", 0).getString("token", null));
    }

    @Test
    public void fontQueryWithoutProviderGivesNull() {
        // Points at a content authority that no installed provider serves.
        MultiAdapter fonts = new MultiAdapter(ctx, Uri.parse("content://no.such.fonts"));
        // A query for "Roboto" is expected to return null instead of throwing when no provider
        // answers.
        assertNull(fonts.query(Uri.parse("content://no.such.fonts/file"), null, new String[] {"Roboto"}));
        fonts.close();
    }

    @Test
    public void sizesFollowOrientation() {
        // Portrait display of 1080 by 1920, so factor 0.5 gives 1920 × 0.5 = 960 for the long side
        // and 1080 × 0.5 = 540 for the short side.
        AndroidUtilities.displaySize.set(1080, 1920);
        // Mode 3 yields two specs, the second 960 wide. Mode 0 gives a 960 spec and mode 1 a 540
        // spec, so the mode picks the long or the short side.
        SizeSpec[] both = (SizeSpec[]) MultiAdapter.createSizedAdapter(0.5f, 3).target;
        assertEquals(2, both.length);
        assertEquals(960, both[1].width);
        assertEquals(960, ((SizeSpec[]) MultiAdapter.createSizedAdapter(0.5f, 0).target)[0].width);
        assertEquals(540, ((SizeSpec[]) MultiAdapter.createSizedAdapter(0.5f, 1).target)[0].width);
    }

    @Test
    public void tokenTimeoutConverts() {
        // The 90 passed in is treated as seconds: 90 × 1000 = 90000 milliseconds.
        assertEquals(90000, new MultiAdapter("tok", 90L).getTimeoutIn(TimeUnit.MILLISECONDS));
    }

    @Test
    public void brushSizeIsSavedAndRead() {
        PaintHost host = new PaintHost();
        host.account = 3;
        host.paintView = new PaintView();
        // The brush role reads and writes size through host.paintView and the BrushSettings of
        // host.account.
        MultiAdapter brush = new MultiAdapter(host, 5);
        // With no current brush, the value falls back to the default size for account 3.
        assertEquals(BrushSettings.forAccount(3).defaultSize, brush.get(), 0);
        host.paintView.currentBrush = new Brush(2);
        // Brush 2 reads 0.5. After onBrushSizeChanged(0.8) the paint view holds 0.8 and get
        // returns it. Switching to brush 5 reads 0.5, so the saved 0.8 does not carry over to
        // another brush.
        assertEquals(0.5f, brush.get(), 0);
        brush.onBrushSizeChanged(0.8f);
        assertEquals(0.8f, host.paintView.brushSize, 0);
        assertEquals(0.8f, brush.get(), 0);
        host.paintView.currentBrush = new Brush(5);
        assertEquals(0.5f, brush.get(), 0);
    }

    @Test
    public void audioSinkEventsReachListenerThread() {
        ArrayList<String> events = new ArrayList<>();
        SinkListener listener = new SinkListener() {
            public void onEnabled(LoadTask c) { events.add("enabled"); }
            public void onSinkConfigured(SinkConfig c) { events.add("configured"); }
            public void onSinkReleased(SinkConfig c) { events.add("released"); }
            public void onUnderrun(int s, long ms, long e) { events.add("underrun " + s); }
            public void onAudioSessionId(int id) { events.add("session " + id); }
            public void onSkipSilenceChanged(boolean on) { events.add("skip " + on); }
            public void onSinkError(Exception e) { events.add("error"); }
            public void onPositionAdvancing(long t) { events.add("position " + t); }
        };
        FfmpegAudioRenderer renderer = new FfmpegAudioRenderer();
        // The holder is built on the main looper's Handler, and no event is asserted until
        // idleMainLooper has drained it.
        renderer.J = new MultiRoleHolder(new Handler(Looper.getMainLooper()), listener);
        boolean[] caps = {false};
        renderer.listener = () -> caps[0] = true;
        MultiAdapter sink = new MultiAdapter(renderer, 4);
        sink.onSinkConfigured(new SinkConfig());
        sink.onUnderrunReported(100, 7, 5);
        sink.onAudioSessionId(9);
        sink.onSkipSilenceChanged(true);
        sink.onSinkError(new IllegalStateException());
        sink.onPositionAdvanced(42);
        sink.onSinkReleased(new SinkConfig());
        // The LoadTask passed to start arrives as the "enabled" event, last in the list, after the
        // events queued before it.
        renderer.J.start(new LoadTask());
        // These three calls add no listener events; their effect shows on caps[0] and the renderer
        // flags asserted below.
        sink.notifyCapabilitiesChanged();
        sink.onDiscontinuity();
        sink.onTrackInitialized();
        ShadowLooper.idleMainLooper();
        // The underrun event reports its second argument, 7, and events keep the order of the
        // calls.
        assertEquals("[configured, underrun 7, session 9, skip true, error, position 42, released, enabled]", events.toString());
        assertTrue(caps[0] && renderer.h0 && renderer.g0 && renderer.a0);
        // A holder with a null handler and a null listener is expected to drop events without
        // throwing, so the count stays at 8.
        renderer.J = new MultiRoleHolder(null, null);
        sink.onSinkError(new IllegalStateException());
        sink.onPositionAdvanced(1);
        assertEquals(8, events.size());
    }

    @Test
    public void shownHintStaysFiveMoreSeconds() {
        HintController hint = new HintController();
        MultiAdapter hints = new MultiAdapter(hint, 6);
        // A message event with empty strings leaves the hint state at 0.
        hints.onMessageEvent(null, "", "", "", "", 0, 0);
        assertEquals(0, hint.state);
        hint.shown = true;
        // Once the hint is shown, a cell state change puts it in state 2 and makes it visible.
        hints.onCellStateChanged(new CellWithDelegate(ctx), 0);
        assertTrue(hints.isHintState(null, 2) && hints.isHintVisible());
        // A tap after 4999 ms restarts the five-second timer. Another 4999 ms later (9998 in all)
        // the hint is still shown with state 0. One more millisecond, 5000 after the tap, hides
        // it.
        ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
        hints.onMediaTap(new CellWithDelegate(ctx), 0, 0, 0, false);
        ShadowLooper.idleMainLooper(4999, TimeUnit.MILLISECONDS);
        assertTrue(hint.isShown());
        assertEquals(0, hint.state);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(hints.isHintShown());
    }

    @Test
    public void filterValuesAreScaled() {
        FilterState s = new FilterState();
        s.saturation = 100;
        s.grain = 100;
        s.contrast = 100;
        s.highlights = -100;
        s.tintShadows = 0xff0000;
        MultiAdapter f = new MultiAdapter(s, 2);
        assertEquals(2.05f, f.getSaturationValue(), 1e-5);
        assertEquals(0.04f, f.getGrainValue(), 1e-6);
        assertEquals(1.3f, f.getContrastValue(), 1e-6);
        assertEquals(0.25f, f.getHighlightsValue(), 1e-6);
        // A red shadow tint gives intensity 0.5, while the unset highlights tint gives 0.
        assertEquals(0.5f, f.getTintShadowsIntensityValue(), 0);
        assertEquals(0f, f.getTintHighlightsIntensityValue(), 0);
        assertFalse(f.hasCurves());
        // Moving one curve point off its default turns hasCurves on. The packed curve data is then
        // expected to hold about 0.8 at float index 99, within 0.02.
        s.curves.points[2] = 80;
        assertTrue(f.hasCurves());
        assertEquals(0.8f, f.getCurvesData().asFloatBuffer().get(99), 0.02);
    }

    @Test
    public void sliderMenuAndPager() {
        SliderView slider = new SliderView();
        // The slider role copies the second argument, 0.7, into progress.
        new MultiAdapter(slider, 3).onSlideChanged(0, 0.7f, 0, null);
        assertEquals(0.7f, slider.progress, 0);
        PopupMenuLayout menu = new PopupMenuLayout(ctx);
        MultiAdapter m = new MultiAdapter(menu, 3);
        boolean[] ran = {false};
        // The menu item is expected to run its action on click and to hide the whole menu as GONE.
        MenuSubItem item = m.addMenuItem(1, () -> ran[0] = true, "Copy", true, true);
        item.performClick();
        assertTrue(ran[0]);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("Note", m.addTextItem("Note").getText().toString());

        PagerLayout pager = new PagerLayout(ctx);
        MultiAdapter p = new MultiAdapter(pager, 3);
        // Before any page is set, position 1 is not selected.
        assertFalse(p.isItemSelected(1));
        View page0 = new View(ctx), page1 = new View(ctx);
        // Only page0 is measured, 1000 px wide; page1's translation is derived from that width.
        page0.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        pager.addView(page1);
        pager.pages[0] = page0;
        pager.pages[1] = page1;
        pager.pageKeys[1] = "b";
        pager.forward = true;
        pager.currentPosition = 1;
        // Moving forward at offset 0.25 puts page1 at (1 − 0.25) × 1000 = 750 px.
        p.applyScrollOffset(0.25f);
        assertEquals(750f, page1.getTranslationX(), 0);
        // Offset 1 completes the move: page1 is cached under its key "b", its slot is cleared and
        // it is removed from the pager's children.
        p.applyScrollOffset(1f);
        assertSame(page1, pager.viewCache.get("b"));
        assertNull(pager.pages[1]);
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void pendingRenderIsCoalesced() {
        RenderHost host = new RenderHost();
        host.renderQueue = new RenderQueue();
        MultiAdapter r = new MultiAdapter(host, 3);
        // Two schedules inside the same window are expected to render one frame after 5 ms of
        // main-looper time.
        r.schedulePendingUpdate();
        r.schedulePendingUpdate();
        ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
        assertEquals(1, host.renderQueue.framesRendered);
    }

    @Test
    public void vcardRowsShowValueLabelAndSwitch() {
        VcardAlert alert = new VcardAlert();
        alert.user = new TLRPC.User();
        alert.user.first_name = "Ann";
        VcardItem phone = new VcardItem();
        // A raw line typed X-PAGER is expected to show the value "+100" with the label "Pager".
        phone.rawLine = "TEL;X-PAGER:+100";
        alert.phoneItems.add(phone);
        // The rows run from phoneStart 1 to phoneEnd 2, so row 1 is the only phone row and row 0
        // is the header.
        alert.phoneStart = 1;
        alert.phoneEnd = 2;
        alert.rowCount = 2;
        MultiAdapter rows = new MultiAdapter(alert, 3);
        // The header's third child shows the phone value.
        VcardHeaderView header = (VcardHeaderView) rows.createRowView(ctx, 0);
        assertEquals("+100", ((TextView) header.getChildAt(2)).getText().toString());
        VcardRowView row = (VcardRowView) rows.createRowView(ctx, 1);
        assertEquals("+100", row.titleView.getText().toString());
        assertEquals("Pager", row.subtitleView.getText().toString());
        // The single phone row, also the last of rowCount 2, is expected to start with its switch
        // checked and to draw no divider.
        assertTrue(row.switchView.checked);
        assertFalse(row.needDivider);
    }

    @Test
    public void attachGridAndPickers() {
        ChatAttachAlertPhotoLayout layout = new ChatAttachAlertPhotoLayout();
        MediaEntry entry = new MediaEntry();
        entry.imageId = 5;
        layout.photosAdapter.entries.add(entry);
        // selectedPhotos is static and is cleared at the end of this block, so other tests start
        // empty.
        ChatAttachAlertPhotoLayout.selectedPhotos.put(5, entry);
        MultiAdapter grid = new MultiAdapter(layout, 3);
        // Position 0 holds the one entry and is selected. Position 1 is past the list and is
        // neither a photo item nor selected.
        assertTrue(grid.isPhotoItem(0) && grid.isPhotoSelected(0));
        assertFalse(grid.isPhotoItem(1) || grid.isPhotoSelected(1));
        grid.onModeToggled(true);
        // Toggling the mode on sets gridMode to 1.
        assertEquals(1, layout.gridMode);
        org.telegram.ui.Cells.PhotoCell cell = new org.telegram.ui.Cells.PhotoCell(ctx);
        int[] seen = {0};
        cell.callback = c -> seen[0]++;
        // Across a hide followed by a show, the cell callback is expected to fire once.
        grid.onViewVisibility(cell, false);
        grid.onViewVisibility(cell, true);
        assertEquals(1, seen[0]);
        ChatAttachAlertPhotoLayout.selectedPhotos.clear();

        AvatarPicker picker = new AvatarPicker();
        picker.activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiAdapter avatar = new MultiAdapter(picker, 3);
        avatar.openGallery();
        Intent started = Shadows.shadowOf(picker.activity).getNextStartedActivity();
        assertEquals("image/*", started.getType());
        ArrayList<Object> photos = new ArrayList<>();
        // The picked list is handed to the picker as the same object.
        avatar.onPhotosPicked(photos);
        assertSame(photos, picker.photos);
    }

    @Test
    public void searchTypeSwitchAndBotCommand() {
        ResultsAdapter results = new ResultsAdapter();
        results.fragment = new SearchScreen();
        results.items.add("old");
        // loadedType 1 differs from the selected type 2, so selecting clears the items, shows the
        // empty view and animates the state change.
        results.loadedType = 1;
        results.position = 4;
        new MultiAdapter(results, 3).onTypeSelected(2);
        assertTrue(results.items.isEmpty() && results.fragment.emptyView.shown && results.fragment.stateAnimated);
        ChatActivityEnterView enter = new ChatActivityEnterView(Robolectric.buildActivity(Activity.class).setup().get(), 0, 1);
        app.dispatch.CommandView command = new app.dispatch.CommandView(ctx);
        command.setText("/start");
        MultiAdapter bot = new MultiAdapter(enter, 3);
        // A plain View is not handled. The command view is handled: its text plus a trailing space
        // goes into the message field, and the bot commands menu closes.
        assertFalse(bot.onItemClick(0, new View(ctx)));
        assertTrue(bot.onItemClick(0, command));
        assertEquals("/start ", enter.messageField.getText().toString());
        assertFalse(enter.botCommandsMenu.open);
    }

    @Test
    public void binderCallsSendCodeAndWrapFailures() {
        ArrayList<Integer> codes = new ArrayList<>();
        RemoteHandle handle = new RemoteHandle();
        // The stub binder records each transaction code and replies with no exception.
        handle.binder = new delegates.RemoteDelegate(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                codes.add(code);
                reply.writeNoException();
                return true;
            }
        }, "remote");
        MultiAdapter remote = new MultiAdapter(handle, 3);
        // The three send methods issue codes 1, 2 and 3, in that order.
        remote.sendTransactCodeOne();
        remote.sendTransactCodeTwo();
        remote.sendTransactCodeThree();
        assertEquals("[1, 2, 3]", codes.toString());
        // This binder throws RemoteException; the send is expected to rethrow it wrapped, with the
        // RemoteException as its cause.
        handle.binder = new delegates.RemoteDelegate(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new RemoteException("gone");
            }
        }, "remote");
        try {
            remote.sendTransactCodeOne();
            fail();
        } catch (androidx.car.app.j_2 expected) {
            assertTrue(expected.getCause() instanceof RemoteException);
        }
    }

    @Test
    public void sheetStoreAndRedraw() {
        // A context with a null fragment builds a DialogSheet target that starts pending;
        // resetPendingFlag clears that.
        MultiAdapter sheet = new MultiAdapter(ctx, (org.telegram.ui.ActionBar.ActionBarFragment) null);
        assertTrue(((org.telegram.ui.ActionBar.DialogSheet) sheet.target).pending);
        sheet.resetPendingFlag();
        assertFalse(((org.telegram.ui.ActionBar.DialogSheet) sheet.target).pending);
        providers.ContextProvider provider = new providers.ContextProvider();
        provider.value = ctx;
        // The provider role returns a DataStore built on the provider's context.
        assertSame(ctx, ((storage.DataStore) new MultiAdapter(provider, 3).provide()).context);
        int[] refreshed = {0};
        // Tag 16 with a RefreshableView refreshes it once per image ready.
        new MultiAdapter((org.telegram.messenger.RefreshableView) a -> refreshed[0]++, 16).onImageReady(null);
        OverlayHost host = new OverlayHost();
        // An OverlayHost with no overlay does nothing. Once container.overlay is set, the next
        // call refreshes, bringing the count to 2.
        new MultiAdapter(host, 3).onImageReady(null);
        host.container.overlay = () -> refreshed[0]++;
        new MultiAdapter(host, 3).onImageReady(null);
        assertEquals(2, refreshed[0]);
        // The tag-only constructor with 12 yields a RecentItems target.
        assertTrue(new MultiAdapter(12).target instanceof org.telegram.messenger.RecentItems);
        try {
            // A null OptionSet is expected to throw NullPointerException during construction.
            new MultiAdapter((options.OptionSet) null);
            fail();
        } catch (NullPointerException expected) {
        }
        frames.FrameHost frame = new frames.FrameHost();
        frame.canvasView = new View(ctx);
        // Tag 8 invalidates the frame host's canvas view, while tag 3 on the same host throws
        // ClassCastException; the tag must match the target type.
        new MultiAdapter(frame, 8).invalidate();
        try {
            new MultiAdapter(frame, 3).invalidate();
            fail();
        } catch (ClassCastException expected) {
        }
        // A pressed web page link is expected to start an activity from the application, with the
        // URL as its data.
        new MultiAdapter(new FrameLayout(ctx), 1).onWebPageLinkPressed(new CellWithDelegate(ctx), null, "https://example.org", false);
        assertEquals("https://example.org", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}

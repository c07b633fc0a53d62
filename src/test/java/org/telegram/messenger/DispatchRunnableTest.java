/*
 * Each test builds a target of the type that one DispatchRunnable kind expects, runs the kind
 * through the run helper, and checks the effect on the target, on static state or on observers.
 * The helper idles the main looper after run, so work the kind posts to the UI thread is done
 * before the assertions. Several tests change process-wide state, such as global
 * NotificationCenter observers, ThemeManager.themes, EmojiLoader, MediaController, PhotoViewer and
 * the default TimeZone.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.mediarouter.app.KindReceiver;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeManager;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import migration.StopTask;
import refs.ControllerRef;

/** Each kind of DispatchRunnable on its target (10 and 28 are in AppUpdaterTest and MlsFlowTest). */
@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    private final Context context = AppContextProvider.applicationContext;
    /**
     * Collects, in order, what callbacks, observers and targets report, so tests can compare it
     * with an expected list.
     */
    private final ArrayList<Object> seen = new ArrayList<>();

    /**
     * Runs one kind on the target, then idles the main looper so that UI-thread work is finished.
     */
    private static void run(Object target, int kind) {
        new DispatchRunnable(target, kind).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Attaches a callback that adds the drawable to seen on each invalidation, so a redraw request
     * shows up as one entry.
     */
    private Drawable drawable(Drawable drawable) {
        drawable.setCallback(new Drawable.Callback() {
            public void invalidateDrawable(Drawable who) { seen.add(who); }
            public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        return drawable;
    }

    @Test
    public void kind0TellsTheAdapterItsDataChanged() {
        RecyclerView list = new RecyclerView(context);
        // Without an adapter the kind has no visible effect; once an adapter is set, the second
        // run counts exactly one change.
        run(list, 0);
        list.setAdapter(new RecyclerView.Adapter() { });
        run(list, 0);
        assertEquals(1, list.getAdapter().changes);
    }

    @Test
    public void kind1StopsTheAnimatedView() {
        AnimatedView view = new AnimatedView(context);
        view.running = true;
        view.pendingRunnable = () -> seen.add("frame");
        // A pending frame is queued 10 ms ahead; stopping must clear running and remove that
        // frame, so a second of idling adds nothing to seen.
        AndroidUtilities.runOnUIThreadDelayed(view.pendingRunnable, 10);
        run(view, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(view.running);
        assertTrue(seen.isEmpty());
    }

    @Test
    public void kinds2And3RedrawTheirDrawables() {
        AnimatedDrawable animated = (AnimatedDrawable) drawable(new AnimatedDrawable() {
            public void draw(Canvas c) { }
            public void setAlpha(int a) { }
            public void setColorFilter(ColorFilter f) { }
            public int getOpacity() { return 0; }
        });
        CustomDrawable custom = (CustomDrawable) drawable(new CustomDrawable() {
            public void draw(Canvas c) { }
            public void setAlpha(int a) { }
            public void setColorFilter(ColorFilter f) { }
            public int getOpacity() { return 0; }
        });
        // Each drawable is expected to be invalidated once, in run order.
        run(animated, 2);
        run(custom, 3);
        assertEquals(java.util.List.of(animated, custom), seen);
    }

    @Test
    public void kind4EndsTheLoadEvenWithoutItsAsset() {
        // 77 is marked as loading with no bitmap behind it; the kind still clears the mark and
        // adds no bitmap.
        EmojiLoader.loading.add(77);
        run(new EmojiLoader(1, 2, 77), 4);
        assertFalse(EmojiLoader.loading.contains(77));
        assertFalse(EmojiLoader.bitmaps.containsKey(77));
    }

    @Test
    public void kind5SwitchesTheHolderOn() {
        // The callback is expected to be called with true.
        run((holder.HolderCallback) seen::add, 5);
        assertEquals(java.util.List.of(true), seen);
    }

    @Test
    public void kind6AnswersTheBatchesWithTheStoredPhotos() throws Exception {
        DialogPhotoSet stored = new DialogPhotoSet(MessagesController.getInstance(0), 5);
        stored.photos.add(StoredMessagesTest.photo(11));
        // The stored set gives dialog 5 photo 11, and this task is queued on storage before the
        // request runs.
        MessagesStorage.getInstance(0).storageQueue.postRunnable(new DialogPhotosTask(stored, 1));
        ImageRequest request = new ImageRequest(0);
        HashMap batch = new HashMap();
        batch.put(11L, "a");
        batch.put(12L, "b");
        request.pendingBatches.put(5L, batch);
        request.pendingBatches.put(6L, new HashMap());
        // Trace: batches exist for 5 (ids 11 and 12) and for 6 (empty), and the kind takes both;
        // after storage drains, only photo 11 is found for 5, since 12 was never stored.
        run(request, 6);
        assertEquals(0, request.pendingBatches.size());
        KeyLogServer.drain(MessagesStorage.getInstance(0).storageQueue);
        assertTrue(request.loadingKeys.isEmpty());
        assertEquals(11, ((TLRPC.Photo) request.found.get(5L).get(0)).id);
        assertEquals(1, request.found.get(5L).size());
    }

    @Test
    public void kind7EmptiesThePathTables() {
        DatabaseHelper helper = new DatabaseHelper(new File(context.getCacheDir(), "paths.db"));
        helper.ensureOpen();
        helper.db.executeFast("INSERT INTO paths_by_dialog_id VALUES('a', 1)").stepThis().dispose();
        // One row is inserted into paths_by_dialog_id, and the kind is expected to leave the table
        // empty.
        run(helper, 7);
        assertEquals(0, helper.db.db.compileStatement("SELECT COUNT(*) FROM paths_by_dialog_id").simpleQueryForLong());
    }

    @Test
    public void kind8CopiesTheFileReferenceAndAppliesTheTheme() {
        int[] applied = {0};
        NotificationCenter.getGlobalInstance().addObserver((id, a, args) -> applied[0]++, NotificationCenter.didApplyTheme);
        Theme theme = new Theme();
        theme.remote = new TLRPC.TL_theme();
        theme.remote.id = 3;
        theme.remote.document = new TLRPC.Document();
        ThemeManager.themes.add(theme);
        TLRPC.TL_theme updated = new TLRPC.TL_theme();
        updated.id = 3;
        updated.document = new TLRPC.Document();
        updated.document.file_reference = new byte[]{1};
        // An update with the same remote id 3 is expected to copy its new file_reference array
        // into the registered theme and fire didApplyTheme once; the static list is cleared before
        // the checks.
        run(updated, 8);
        ThemeManager.themes.clear();
        assertSame(updated.document.file_reference, theme.remote.document.file_reference);
        assertEquals(1, applied[0]);
    }

    @Test
    public void kind9StopsTheMigration() {
        ServiceController<FilesMigrationService> service = Robolectric.buildService(FilesMigrationService.class).create();
        FilesMigrationService.migrating = true;
        // The service is marked as migrating; stopping clears the flag and the service stops
        // itself.
        run(new StopTask(service.get()), 9);
        assertFalse(FilesMigrationService.migrating);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void kinds11And13UseTheReceiversTarget() {
        ChannelController channel = new ChannelController();
        channel.setData("x");
        // Kind 11, run through the receiver, clears the channel's data.
        run(new KindReceiver(channel, 11), 11);
        assertNull(channel.data);

        AppConfig config = AppConfig.getInstance();
        TimeZone zone = TimeZone.getDefault();
        // Switches to a zone that differs from the current default, so the check passes only if
        // the calendar follows the new default; the finally block restores the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone(zone.getID().equals("Asia/Tokyo") ? "UTC" : "Asia/Tokyo"));
        try {
            run(new KindReceiver(config, 13), 13);
            assertEquals(TimeZone.getDefault(), config.getCalendar().getTimeZone());
        }
        finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void kind12RedrawsTheImagesParent() {
        ImageReceiver image = new ImageReceiver();
        image.parentView = new View(context) {
            @Override
            public void invalidate() {
                seen.add(this);
            }
        };
        // The image's parent view is expected to be invalidated once.
        run(image, 12);
        assertEquals(1, seen.size());
    }

    @Test
    public void kind14DismissesTheDialog() {
        ActionDialog dialog = new ActionDialog(context);
        dialog.show();
        run(dialog, 14);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void kinds15And16ReloadThePhotosAndVideosFromTheMediaStore() throws Exception {
        // The fake media provider answers every query with one row holding the length of the URI's
        // second path segment, so "images" gives 6 and "video" gives 5, which appear as the ids at
        // the end of the loaded URIs.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor rows = new MatrixCursor(p);
                rows.addRow(new Object[]{u.getPathSegments().get(1).length()});
                return rows;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        NotificationCenter.getGlobalInstance().addObserver((id, a, args) -> seen.add(java.util.Arrays.asList(args)), NotificationCenter.mediaListsLoaded);
        ListHolder holder = new ListHolder();
        holder.presenter = new MediaController();
        ControllerRef ref = new ControllerRef();
        ref.controller = holder.presenter;
        // Kind 15 on the holder and kind 16 on a ref to the same controller reload the lists; each
        // is followed by draining the global queue, where the queries are expected to run.
        run(holder, 15);
        KeyLogServer.drain(Utilities.globalQueue);
        run(ref, 16);
        KeyLogServer.drain(Utilities.globalQueue);
        assertEquals("[content://media/external/images/media/6]", holder.presenter.mediaLists[0].toString());
        assertEquals("[content://media/external/video/media/5]", holder.presenter.mediaLists[1].toString());
        // The second mediaListsLoaded notification is expected to carry the arguments true, true,
        // false, false.
        assertEquals(java.util.List.of(true, true, false, false), seen.get(1));
    }

    @Test
    public void kind17WaitsForThePhotoViewerThenDispatches() {
        PhotoViewer.getInstance().visible = true;
        // While the photo viewer is visible, the kind leaves a DispatchRunnable in
        // MediaController.pendingTask.
        run(new com.google.android.gms.internal.clearcut.e2_2(), 17);
        Runnable retry = MediaController.pendingTask;
        assertTrue(retry instanceof DispatchRunnable);
        PhotoViewer.getInstance().visible = false;
        MediaController.state = -1;
        // With the viewer hidden, two seconds of idling let that retry run; it clears pendingTask
        // and sets the state from -1 to 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(MediaController.pendingTask);
        assertEquals(0, MediaController.state);
    }

    @Test
    public void smallKindsRunTheirTargets() {
        // Kind 19 runs the request's runnable on a thread named VideoConvertRunnable. Kind 23 with
        // a null target adds nothing. Kind 27 calls the listener with null, which is the last
        // entry.
        run((Refresher) () -> seen.add(18), 18);
        run(new VideoConvertRequest(() -> seen.add(Thread.currentThread().getName())), 19);
        run((org.telegram.ui.Components.RefreshableView) () -> seen.add(21), 21);
        run((Runnable) () -> seen.add(23), 23);
        run(null, 23);
        run((org.telegram.ui.BackgroundTask) () -> seen.add(25), 25);
        run((Listener) seen::add, 27);
        assertEquals(java.util.Arrays.asList(18, "VideoConvertRunnable", 21, 23, 25, null), seen);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Sheet sheet = new Sheet();
        // Kind 26 adds the sheet's view to the activity's container, and hiding the sheet detaches
        // it.
        run(sheet, 26);
        assertTrue(sheet.view.isShown() && sheet.view.getParent() == launch.container);
        sheet.setVisible(false);
        assertNull(sheet.view.getParent());
    }

    @Test
    public void kinds20And29PostTheirEvents() {
        Object[] got = new Object[2];
        NotificationCenter.getGlobalInstance().addObserver((id, a, args) -> got[0] = args[1], 292);
        NotificationCenter.getInstance(1).addObserver((id, a, args) -> got[1] = a, 3);
        TLRPC.Document document = new TLRPC.Document();
        // Kind 20 posts global event 292 with the document as its second argument; kind 29 posts
        // event 3 on account 1's center, whose account argument is 1.
        run(document, 20);
        run(new AccountHost(1), 29);
        assertSame(document, got[0]);
        assertEquals(1, got[1]);
    }

    @Test
    public void kind22KeepsTheLogoutToken() {
        TLRPC.TL_auth_loggedOut loggedOut = new TLRPC.TL_auth_loggedOut();
        // The first run has no future token and stores nothing. After a token is set, the second
        // run saves it, so the count is 1 and the token is stored in encoded form under
        // log_out_token_0.
        run(loggedOut, 22);
        loggedOut.future_auth_token = new byte[]{5, 6};
        run(loggedOut, 22);
        android.content.SharedPreferences prefs = context.getSharedPreferences("saved_tokens", 0);
        assertEquals(1, prefs.getInt("count", 0));
        assertEquals("AQAAAAIFBgA=", prefs.getString("log_out_token_0", null));
    }

    @Test
    public void kind24ShowsTheError() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // A null target is run first and must not throw; the error object then shows an alert
        // dialog.
        run(null, 24);
        run(new TLRPC.TL_error(420, "FLOOD_WAIT_3"), 24);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}

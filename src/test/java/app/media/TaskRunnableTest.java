/*
 * Robolectric tests for TaskRunnable, whose first constructor argument is a case number that
 * selects what it does with the target and argument that follow. Each test builds the target, then
 * runs the runnable directly or posts it to one of the Utilities queues. It then checks the
 * target's fields, the views, dialogs and toasts shown, the requests recorded by
 * ConnectionsManager, or the NotificationCenter posts. Work that finishes later is settled by
 * idling or advancing the main looper, or by polling with waitFor, which idles that looper as it
 * waits.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.car.app.hardware.common.OnCarDataAvailableListener;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.MemberRequestCell;
import org.telegram.ui.Components.GiftCollectionSheet;
import org.telegram.ui.Components.RequestListView;
import org.telegram.ui.Components.RoundVideoView;
import org.telegram.ui.GalleryPickerActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.web.CallbackHolder;

import java.io.File;
import java.nio.file.Files;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import deferred.DeferredValue;
import deferred.PendingList;
import gifts.CopyLinkAction;
import gifts.GiftCellView;
import gifts.GiftRequestHandler;
import gifts.SavedGiftView;
import inputs.InputItem;
import playlist.PlaylistLoader;
import playlist.PlaylistRefreshTask;
import playlist.PlaylistUrl;
import qrcode.LottieIconLoader;
import qrcode.QrCodeActivity;
import qrcode.QrScannerView;
import qrcode.ScanCallback;
import requests.MemberRequestsDelegate;
import ringtones.RingtoneStore;
import ringtones.RingtoneUpload;
import scanning.ScanResult;
import tracker.PlaylistBundle;
import work.GuardedTask;
import work.Monitor;
import work.SessionWorker;

/**
 * Runs under RobolectricTestRunner so that Android classes, shadows and the main looper are
 * available on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    /**
     * Polls a condition and fails the test through the final assertTrue if the condition is still
     * false once the loop ends.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of about 10 ms each give roughly five seconds before giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Each round idles the main looper, because under Robolectric work posted to the main
            // thread runs only when the test drives the looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so fragments can be
     * presented on it.
     */
    static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void mediaSessionStartReleasesTheWaitingThread() throws Exception {
        // Case 0 counts down the latch whether the session start succeeds or fails, so a waiting
        // thread is always released.
        MediaSession session = new MediaSession();
        CountDownLatch latch = new CountDownLatch(1);
        Utilities.workQueue.postRunnable(new TaskRunnable(0, session, latch));
        // The five-second timeout turns a missed countdown into a test failure instead of a hang.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertTrue(session.started);
        assertNull(session.startError);

        // A second run on the same session starts a Thread that has already been started, which
        // throws IllegalThreadStateException; the runnable records this in startError and still
        // counts down the latch.
        CountDownLatch again = new CountDownLatch(1);
        new TaskRunnable(0, session, again).run();
        assertEquals(0, again.getCount());
        assertTrue(session.startError instanceof IllegalThreadStateException);
        // Joining the session thread checks that the first start ran to completion and did not
        // leave a thread behind.
        session.thread.join(5000);
        assertFalse(session.thread.isAlive());
    }

    @Test
    public void cameraSwitchFlipsTheRoundVideoOverTheLastFrame() {
        RoundVideoRecorder recorder = new RoundVideoRecorder();
        RoundVideoView view = new RoundVideoView(context());
        // The view gets a last frame so that the preview image has something to show over the
        // camera while the flip runs.
        view.lastFrameBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        recorder.viewRef.view = view;
        // Case 1 switches the recorder's camera once, then shows the last frame and hides the
        // camera view for a 580 ms flip animation.
        new TaskRunnable(1, new CallbackHolder(recorder), CameraFacing.BACK).run();

        assertEquals(1, recorder.cameraSwitchCount);
        assertTrue(recorder.switchingCamera);
        assertTrue(view.flipping && view.previewShown);
        assertEquals(View.VISIBLE, view.previewImageView.getVisibility());
        assertEquals(View.INVISIBLE, view.cameraView.getVisibility());
        assertEquals(580, view.flipAnimator.getDuration());

        // Advancing 700 ms takes the clock past the 580 ms animator, so the flip ends, its
        // completion flags are set and the camera view's rotation is back to zero.
        shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS);
        assertTrue(view.flipCompleted && view.flipSwitched);
        assertFalse(view.flipping);
        assertEquals(0.0F, view.cameraView.getRotationY(), 0.0F);
    }

    @Test
    public void playlistRefreshReloadsOnlyATrackedUri() throws Exception {
        File file = File.createTempFile("playlist", ".m3u8");
        Files.write(file.toPath(), "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes());
        Uri uri = Uri.fromFile(file);
        PlaylistLoader loader = new PlaylistLoader();
        PlaylistBundle bundle = new PlaylistBundle();
        loader.tracker.bundles.put(uri, bundle);
        PlaylistRefreshTask task = new PlaylistRefreshTask();
        task.loaderRef.value = loader;

        // The untracked URI has no bundle in the tracker, so this run must return without throwing
        // and without touching the tracked bundle.
        new TaskRunnable(2, task, new PlaylistUrl(Uri.parse("file:///untracked.m3u8"))).run();
        new TaskRunnable(2, task, new PlaylistUrl(uri)).run();
        // The test polls instead of asserting at once, so the reload may finish after run returns.
        waitFor(() -> bundle.loadTask.playlist != null);
        assertEquals("#EXTM3U\n#EXT-X-ENDLIST\n", bundle.loadTask.playlist);
        // After the reload the task is no longer scheduled, and the bundle holds the file's exact
        // text.
        assertFalse(bundle.loadTask.scheduled);
    }

    @Test
    public void savedRingtonesAreStoredThenDownloaded() throws Exception {
        // A 200000-byte ringtone filled with one value, so a download can be checked by its length
        // alone.
        byte[] tone = new byte[200000];
        Arrays.fill(tone, (byte) 7);
        ConnectionsManager server = ConnectionsManager.getInstance(0);
        // Fake server answer: one saved ringtone, document 42, whose size matches the byte array,
        // with hash 99.
        server.registerAnswer(TL_account.getSavedRingtones.class, request -> {
            TL_account.TL_savedRingtones res = new TL_account.TL_savedRingtones();
            TLRPC.Document document = new TLRPC.TL_document();
            document.id = 42;
            document.mime_type = "audio/ogg";
            document.file_reference = new byte[0];
            document.size = tone.length;
            res.ringtones.add(document);
            res.hash = 99;
            return res;
        });
        server.registerAnswer(TLRPC.TL_upload_getFile.class, request -> {
            TLRPC.TL_upload_getFile req = (TLRPC.TL_upload_getFile) request;
            TLRPC.TL_upload_file part = new TLRPC.TL_upload_file();
            // Clamping the offset to the array length means a request past the end gets an empty
            // part instead of an exception from copyOfRange.
            int from = (int) Math.min(req.offset, tone.length);
            part.bytes = Arrays.copyOfRange(tone, from, Math.min(from + req.limit, tone.length));
            return part;
        });
        ArrayList<Integer> posted = new ArrayList<>();
        // Records only the ids posted for observer id 307, so the list shows how many times the
        // store posted it.
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted.add(id), 307);
        RingtoneStore store = new RingtoneStore(0);

        // The response reaches case 3 on the main thread, which stores the list, writes count and
        // hash to preferences, sets the static queryHash and posts id 307 once.
        server.sendRequest(new TL_account.getSavedRingtones(), (response, error) ->
                AndroidUtilities.runOnUIThread(new TaskRunnable(3, store, response)));
        waitFor(() -> store.loaded);
        assertEquals(1, store.getPreferences().getInt("count", 0));
        assertEquals(99, store.getPreferences().getLong("hash", 0));
        assertEquals(99, RingtoneStore.queryHash);
        assertEquals(Arrays.asList(307), posted);

        File file = FileLoader.getPathToAttach(store.ringtones.get(0).document);
        // The document is then downloaded on its own; the test waits until the file on disk has
        // the full 200000 bytes.
        waitFor(() -> file.length() == tone.length);
        // Exactly two getFile requests for this file fixes how many parts the download is split
        // into.
        assertEquals(2, server.sentRequests.stream().filter(r -> r instanceof TLRPC.TL_upload_getFile).count());

        // A fresh store given the not-modified reply must rebuild its list from the saved state,
        // so document 42 returns without another fetch.
        RingtoneStore cached = new RingtoneStore(0);
        new TaskRunnable(3, cached, new TL_account.TL_savedRingtonesNotModified()).run();
        assertEquals(42, cached.ringtones.get(0).document.id);
    }

    @Test
    public void ringtoneUploadErrorShowsTheLimit() {
        AtomicReference<Object[]> shown = new AtomicReference<>();
        // Keeps the arguments of the latest global post for id 292.
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> shown.set(args), 292);
        TLRPC.TL_error error = new TLRPC.TL_error(400, "RINGTONE_SIZE_TOO_BIG");
        // Case 6 turns the size error into a post of kind 4 with a title and a message that gives
        // the limit.
        new TaskRunnable(6, new RingtoneUpload(0), error).run();
        // Idling lets any main-thread post deliver its arguments before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shown.get()[0]);
        assertEquals("Too large", shown.get()[1]);
        assertEquals("A ringtone can be at most 100 KB.", shown.get()[2]);
    }

    @Test
    public void resultsAreHandedToTheirCallbacks() {
        ArrayList<Object> got = new ArrayList<>();
        OnCarDataAvailableListener<Object> listener = got::add;
        // Case 7 passes the argument to the listener held as the entry's key; the entry's value is
        // null and is not needed.
        new TaskRunnable(7, new AbstractMap.SimpleEntry<>(listener, null), "speed").run();
        TLRPC.Chat chat = new TLRPC.Chat();
        new TaskRunnable(9, (chats.ChatCallback) got::add, chat).run();
        GiftCellView cell = new GiftCellView(context());
        new TaskRunnable(11, cell, (View.OnClickListener) got::add).run();
        // Case 21 calls the sticker loader only when the document argument is non-null, so of
        // these two runs only the second adds "sticker".
        new TaskRunnable(21, (qrcode.StickerLoader) () -> got.add("sticker"), null).run();
        new TaskRunnable(21, (qrcode.StickerLoader) () -> got.add("sticker"), new TLRPC.Document()).run();
        // The order shows each callback received exactly one value, in the order the runnables
        // ran.
        assertEquals(Arrays.asList("speed", chat, cell, "sticker"), got);

        SessionWorker worker = new SessionWorker() {
            @Override
            public Object process(InputItem item, Object options, int flags) {
                return item.value + "/" + options;
            }
        };
        // Case 17 passes the worker's own options to process and stores the result in
        // pendingResult, which gives "frame/fast".
        worker.options = "fast";
        new TaskRunnable(17, worker, new InputItem("frame")).run();
        assertEquals("frame/fast", worker.pendingResult.get());
    }

    @Test
    public void guardedTaskRunsTheNextTaskOnlyWhileActive() {
        Monitor monitor = new Monitor();
        // The guarded task's first argument is an empty action; only the monitor state matters
        // here.
        GuardedTask task = new GuardedTask(() -> { }, monitor);
        SessionWorker worker = new SessionWorker() {
            @Override
            public Object process(InputItem item, Object options, int flags) {
                // The nested task must run while the monitor lock is held, or this assertion fails
                // inside process.
                assertTrue(Thread.holdsLock(monitor.lock));
                return item.value;
            }
        };
        // Case 16 runs the nested case-17 runnable only while the monitor is open.
        new TaskRunnable(16, task, new TaskRunnable(17, worker, new InputItem("ran"))).run();
        assertEquals("ran", worker.pendingResult.get());
        monitor.closed = true;
        // Once the monitor is closed, case 16 throws IllegalStateException and skips the nested
        // task, so pendingResult keeps the earlier "ran".
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(16, task, new TaskRunnable(17, worker, new InputItem("no"))).run());
        assertEquals("ran", worker.pendingResult.get());
    }

    @Test
    public void joinRequestTapOpensThePreviewOrTheProfile() {
        LaunchActivity activity = launch();
        BaseFragment fragment = new BaseFragment();
        // The fragment and the delegate both use account 1, and the full-user request is checked
        // on that account's ConnectionsManager.
        fragment.currentAccount = 1;
        activity.presentFragment(fragment);
        MemberRequestsDelegate delegate = new MemberRequestsDelegate(fragment, 1, false);
        TLRPC.User user = new TLRPC.User();
        user.id = 7;
        user.first_name = "Ada";
        // A user with a photo gets the preview dialog; later, with the photo set to null, the same
        // tap opens the profile instead.
        user.photo = new TLRPC.UserProfilePhoto();
        delegate.users.put(7, user);
        MemberRequestCell cell = new MemberRequestCell(activity);
        new RequestListView(activity).addView(cell);
        cell.importer = new TLRPC.TL_chatInviteImporter();
        cell.importer.user_id = 7;
        cell.importer.about = "hello";

        // Case 10 shows the preview dialog with the user's name and the importer's about text, and
        // asks the server for the full user.
        new TaskRunnable(10, delegate, cell).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(delegate.previewDialog, dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Ada", delegate.previewDialog.nameView.getText().toString());
        assertEquals("hello", delegate.previewDialog.bioView.getText().toString());
        assertTrue(ConnectionsManager.getInstance(1).sentRequests.get(0) instanceof TLRPC.TL_users_getFullUser);
        dialog.dismiss();
        // Dismissal is handled on the main looper, and the delegate clears its previewDialog
        // reference only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(delegate.previewDialog);

        user.photo = null;
        // Without a photo the tap presents a ProfileActivity for user 7 and marks that the list
        // must be restored on return.
        new TaskRunnable(10, delegate, cell).run();
        assertTrue(delegate.needRestoreList);
        assertEquals(7, ((ProfileActivity) LaunchActivity.getLastFragment()).arguments.getLong("user_id"));
    }

    @Test
    public void giftScreensShowErrorsConfirmationsAndCopiedLinks() {
        LaunchActivity activity = launch();
        FrameLayout container = new FrameLayout(activity);
        // Case 12 shows the error text in a TextView added as the container's first child.
        new TaskRunnable(12, new GiftRequestHandler(container), new TLRPC.TL_error(400, "STARGIFT_INVALID")).run();
        assertEquals("STARGIFT_INVALID", ((TextView) container.getChildAt(0)).getText().toString());

        SavedGiftView saved = new SavedGiftView(activity);
        TL_stars.SavedStarGift gift = new TL_stars.SavedStarGift();
        gift.unsaved = true;
        // Case 13 shows the save button only while the gift is marked unsaved; the same gift
        // object is run again after the flag changes.
        new TaskRunnable(13, saved, gift).run();
        assertEquals(View.VISIBLE, saved.saveButton.getVisibility());
        gift.unsaved = false;
        new TaskRunnable(13, saved, gift).run();
        assertEquals(View.GONE, saved.saveButton.getVisibility());

        GiftCollectionSheet sheet = new GiftCollectionSheet(activity);
        TL_stars.TL_starGiftCollection collection = new TL_stars.TL_starGiftCollection();
        collection.title = "Rare";
        // Case 14 opens an alert titled with the collection title and keeps the collection in
        // pendingAction for when the user answers.
        new TaskRunnable(14, sheet, collection).run();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rare", shadowOf(alert).getTitle().toString());
        assertSame(collection, sheet.pendingAction.collection);

        // Case 15 copies the text to the clipboard and adds a notice as the last child of the
        // activity container.
        new TaskRunnable(15, new CopyLinkAction(activity), "https://example.org/gift/1").run();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/gift/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        View notice = activity.container.getChildAt(activity.container.getChildCount() - 1);
        assertEquals("Link copied to clipboard.", ((TextView) notice).getText().toString());
        // After three seconds the notice has removed itself from its parent.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(notice.getParent());
    }

    @Test
    public void scheduledJobIsFinishedWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // Case 18 ignores its null argument and ends the job with no reschedule request.
        new TaskRunnable(18, service, null).run();
        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void deferredValuesAreProvidedOnceAndQueuedUntilWanted() {
        DeferredValue deferred = new DeferredValue();
        ArrayList<Object> told = new ArrayList<>();
        deferred.listener = told::add;
        providers.LoadResult result = () -> "value";
        // Case 19 stores the result, tells the listener once and then drops the listener.
        new TaskRunnable(19, deferred, result).run();
        assertSame(result, deferred.value);
        assertEquals(Arrays.asList(result), told);
        assertNull(deferred.listener);
        // A second value for the same deferred throws IllegalStateException, so a value can be
        // provided only once.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(19, deferred, result).run());

        PendingList pending = new PendingList();
        // While values is null, case 20 queues the raw result in pending.
        new TaskRunnable(20, pending, result).run();
        assertEquals(Arrays.asList(result), pending.pending);
        pending.values = new ArrayList<>();
        // Once values exists, case 20 loads the result right away and adds the loaded "value"
        // instead of queuing it.
        new TaskRunnable(20, pending, result).run();
        assertEquals(Arrays.asList("value"), pending.values);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lottieIconIsRenderedWhiteOffTheUiThread() throws Exception {
        File file = File.createTempFile("icon", ".json");
        // A 10 by 10 animation with one solid layer 5 wide and 10 high, so only the left half is
        // filled.
        Files.write(file.toPath(), "{\"w\":10,\"h\":10,\"layers\":[{\"ty\":1,\"sc\":\"#ff0000\",\"sw\":5,\"sh\":10}]}".getBytes());
        AtomicReference<Bitmap> ready = new AtomicReference<>();
        // Rendering at width 20 doubles the scale, so the solid layer covers x 0 to 9: pixel (2,
        // 10) is inside it and (15, 10) is outside.
        LottieIconLoader loader = new LottieIconLoader(20, ready::set);
        // Case 22 renders on the global queue; the test waits for the loader's finished flag
        // before reading the delivered bitmap.
        Utilities.globalQueue.postRunnable(new TaskRunnable(22, loader, file));
        waitFor(() -> loader.finished);
        Bitmap icon = ready.get();
        assertEquals(20, icon.getWidth());
        assertTrue(icon.hasMipMap());
        // The layer's colour is replaced, so the filled area reads back as white.
        assertEquals(Color.WHITE, icon.getPixel(2, 10));
        assertEquals(Color.TRANSPARENT, icon.getPixel(15, 10));

        LottieIconLoader cancelled = new LottieIconLoader(20, ready::set);
        cancelled.cancelled = true;
        Bitmap unused = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Case 23 on a cancelled loader recycles the bitmap it was given and delivers nothing, so
        // ready still holds the first icon.
        new TaskRunnable(23, cancelled, unused).run();
        assertTrue(unused.isRecycled());
        assertSame(icon, ready.get());
    }

    @Test
    public void foundQrCodeIsDeliveredAfterItsCornersAreShown() {
        ArrayList<String> found = new ArrayList<>();
        QrScannerView scanner = new QrScannerView(context(), found::add);
        PointF[] corners = {new PointF(0, 0), new PointF(1, 0), new PointF(0, 1)};
        new TaskRunnable(25, new ScanCallback(scanner), new ScanResult("tg://login", corners)).run();
        // The second result arrives after one has been found and is dropped, so only the first
        // text is kept.
        new TaskRunnable(25, new ScanCallback(scanner), new ScanResult("second", corners)).run();
        assertTrue(scanner.resultFound);
        assertSame(corners, scanner.resultPoints);
        // Delivery waits while the corners are shown, so nothing has reached the callback yet.
        assertTrue(found.isEmpty());
        // After 450 ms the first text has been delivered once and scanning has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(450, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("tg://login"), found);
        assertFalse(scanner.scanning);
    }

    @Test
    public void qrScreenSavesItsImageAndPicksOneFromTheGallery() throws Exception {
        LaunchActivity activity = launch();
        QrCodeActivity screen = new QrCodeActivity();
        activity.presentFragment(screen);
        AnimatorSet set = new AnimatorSet();
        screen.currentAnimation = set;
        // Case 26 clears currentAnimation when the animator set that ends is the current one.
        new TaskRunnable(26, screen, set).run();
        assertNull(screen.currentAnimation);

        // Case 27 saves the bitmap as a qr_code_*.png image in the pictures folder and confirms
        // with a toast.
        new TaskRunnable(27, screen, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).run();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Saving finishes after run returns, so the test waits for the toast before listing the
        // folder.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved to your photos.", ShadowToast.getTextOfLatestToast());
        String[] saved = pictures.list();
        assertEquals(1, saved.length);
        assertTrue(saved[0].startsWith("qr_code_") && saved[0].endsWith(".png"));
        assertTrue(new File(AndroidUtilities.getSaveDirectory(), saved[0]).exists());

        QrScannerView scanner = new QrScannerView(activity, text -> { });
        // Without the camera permission, case 28 does not open the picker, and the QR screen stays
        // on top.
        new TaskRunnable(28, screen, scanner).run();
        assertSame(screen, LaunchActivity.getLastFragment());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission granted, case 28 opens a single-photo gallery picker with a delegate
        // set and stops the scanner.
        new TaskRunnable(28, screen, scanner).run();
        GalleryPickerActivity picker = (GalleryPickerActivity) LaunchActivity.getLastFragment();
        assertEquals(1, picker.maxSelectedPhotos);
        assertFalse(scanner.scanning);
        assertNotNull(picker.delegate);
    }
}

/*
 * Tests MultiRoleHolder, one class whose many constructors and integer argument give it unrelated
 * roles. These include cipher key derivation, an item info store, cached Play services checks,
 * caller permissions, title reading, finishing a recording, request errors, a cloud messaging
 * binder call, dialog long press, background drawing, debug strings, range max and min, image
 * decoding, and text and attach actions. Each test builds the holder around hand-set
 * collaborators, then checks fields or side effects on those same objects. Robolectric supplies
 * the context, package manager, permissions and main looper. The local sha256 helper is the
 * reference the key test compares against.
 */
package app.holder;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.audio.recorder.AudioRecordingSession;
import app.audio.recorder.OutputGeneration;
import availability.AvailabilityChecker;
import caller.CallerInfo;
import collection.ItemCache;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import mediastate.FileCache;
import messaging.MessagingClient;
import messaging.MessagingServiceClient;
import messaging.MessagingServiceProxy;
import model.ItemInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MediaControllerHolder;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PhotoEntry;
import org.telegram.ui.*;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.Components.*;
import recycler.InfoRecord;
import recycler.ItemHolder;
import requests.MessagingRequest;
import text.SpannableFactory;

@RunWith(RobolectricTestRunner.class)
public class MultiRoleHolderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Feeds the parts into one SHA-256 digest in order, so sha256(a, b) is the hash of a followed
     * by b.
     */
    private static byte[] sha256(byte[]... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (byte[] p : parts) md.update(p);
        return md.digest();
    }

    @Test
    public void cipherKeysFromAuthAndMessageKey() throws Exception {
        byte[] longKey = new byte[256], shortKey = new byte[16];
        for (int i = 0; i < 256; i++) longKey[i] = (byte) i;
        Arrays.fill(shortKey, (byte) 7);
        // For version 2, key bytes 0–7 are expected to match sha256(shortKey, longKey[8..44)), and
        // bytes 8–23 to match sha256(longKey[48..84), shortKey); each slice of longKey is 36
        // bytes. Only these slices are checked.
        MultiRoleHolder v2 = MultiRoleHolder.buildCipherKeys(2, true, longKey, shortKey);
        byte[] a = sha256(shortKey, Arrays.copyOfRange(longKey, 8, 44));
        byte[] b = sha256(Arrays.copyOfRange(longKey, 48, 84), shortKey);
        byte[] key = (byte[]) v2.primary;
        assertArrayEquals(Arrays.copyOfRange(a, 0, 8), Arrays.copyOfRange(key, 0, 8));
        assertArrayEquals(Arrays.copyOfRange(b, 8, 24), Arrays.copyOfRange(key, 8, 24));
        // Secondary starts with the first 8 bytes of the second hash.
        assertArrayEquals(Arrays.copyOfRange(b, 0, 8), Arrays.copyOfRange((byte[]) v2.secondary, 0, 8));
        // Version 1 yields a 32-byte primary and a 32-byte secondary.
        MultiRoleHolder v1 = MultiRoleHolder.buildCipherKeys(1, false, longKey, shortKey);
        assertEquals(32, ((byte[]) v1.primary).length);
        assertEquals(32, ((byte[]) v1.secondary).length);
        // An empty long key, or the unknown version 3, gives a null primary instead of throwing.
        assertNull(MultiRoleHolder.buildCipherKeys(1, false, new byte[0], shortKey).primary);
        assertNull(MultiRoleHolder.buildCipherKeys(3, false, longKey, shortKey).primary);
    }

    @Test
    public void itemInfoStoreKeepsPreAndPost() {
        MultiRoleHolder store = new MultiRoleHolder();
        ItemHolder item = new ItemHolder();
        ItemInfo post = new ItemInfo();
        // With only post info added and the initial flag cleared, flag 4 finds nothing, flag 8
        // returns the post info once, and a second removal returns null.
        store.addPostInfo(item, post);
        store.clearInitialFlag(item);
        assertNull(store.removeFlagged(item, 4));
        assertSame(post, store.removeFlagged(item, 8));
        assertNull(store.removeFlagged(item, 8));
        store.addPostInfo(item, post);
        try {
            // Asking for two flags at once, 1 | 8, is rejected with IllegalArgumentException.
            store.removeFlagged(item, 1 | 8);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // secondary is an ItemCache; planting the item at slot 0 checks that removeHolder drops it
        // from both that cache and the IndexedMap in primary.
        ItemCache cache = (ItemCache) store.secondary;
        cache.values[0] = item;
        cache.size = 1;
        store.removeHolder(item);
        assertEquals(0, cache.size());
        assertNull(((collection.IndexedMap) store.primary).get(item));
        // InfoRecord.obtain still returns a record after the removals.
        assertNotNull(InfoRecord.obtain());
    }

    @Test
    public void playServicesCodeIsCachedPerVersion() {
        int[] checks = {0};
        // Counts calls that reach the checker, so caching can be observed.
        MultiRoleHolder codes = new MultiRoleHolder(new AvailabilityChecker() {
            @Override
            public int check(Context context, int minVersion) {
                checks[0]++;
                return super.check(context, minVersion);
            }
        });
        com.google.android.gms.common.api.c_2 api = new com.google.android.gms.common.api.c_2();
        // An api that does not need Play services gives 0.
        assertEquals(0, codes.findPlayServicesCode(ctx, api));
        api.needsPlayServices = true;
        api.minVersion = 12;
        // Minimum 12 with no Play services package installed gives 1. The repeat call also gives 1
        // without a second check, as checks stays at 1.
        assertEquals(1, codes.findPlayServicesCode(ctx, api));
        assertEquals(1, codes.findPlayServicesCode(ctx, api));
        assertEquals(1, checks[0]);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 20;
        // Installs the package at version 20, so a minimum of 15 now gives 0.
        Shadows.shadowOf(ctx.getPackageManager()).installPackage(gms);
        api.minVersion = 15;
        assertEquals(0, codes.findPlayServicesCode(ctx, api));
        api.minVersion = 10;
        // Minimum 12 still reads 1 from the cache after the install, while minimum 10 gives 0;
        // each minimum version has its own cached entry.
        assertEquals(1, codes.getCachedCode(12));
        assertEquals(0, codes.findPlayServicesCode(ctx, api));
        try {
            // A null context is expected to throw NullPointerException.
            codes.findPlayServicesCode(null, api);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void registrarsAndPermissions() {
        org.telegram.ui.web.WebBridge bridge = new org.telegram.ui.web.WebBridge(MultiRoleHolderTest.class, 0);
        // A bridge built on this test class finds no registrars.
        assertTrue(new MultiRoleHolder(ctx, bridge, false, 3).discoverRegistrars().isEmpty());
        MultiRoleHolder perms = new MultiRoleHolder(ctx, null, false, 3);
        CallerInfo caller = new CallerInfo();
        // Before the grant, with pid -1, the CAMERA check fails. After CAMERA is granted and this
        // process's pid and uid are used, it passes.
        caller.pid = -1;
        caller.packageName = ctx.getPackageName();
        assertFalse(perms.hasPermission(caller, "android.permission.CAMERA"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        caller.pid = android.os.Process.myPid();
        caller.uid = android.os.Process.myUid();
        assertTrue(perms.hasPermission(caller, "android.permission.CAMERA"));
    }

    @Test
    public void titleAndEditFlags() {
        EditTextBoldCursor field = new EditTextBoldCursor(ctx);
        EditConfig config = new EditConfig();
        MultiRoleHolder title = new MultiRoleHolder(field, config, false, 3);
        // The title is trimmed, then cut to 16 characters: "Weekly report for team" becomes
        // "Weekly report fo".
        field.setText("  Weekly report for team ");
        assertEquals("Weekly report fo", title.getTitle(0));
        // Blank text gives null unless allowEmpty is set, in which case it gives "".
        field.setText("   ");
        assertNull(title.getTitle(0));
        config.allowEmpty = true;
        assertEquals("", title.getTitle(0));
        assertTrue(title.isEmptyAllowed(0));
        assertFalse(title.isEditingAllowed(0));
    }

    @Test
    public void finishedRecordingIsStoredSentAndAnnounced() throws Exception {
        MediaController controller = new MediaController();
        controller.recordingAccount = 2;
        controller.recordingGuid = 11;
        MediaControllerHolder host = new MediaControllerHolder();
        host.controller = controller;
        FileCache cache = new FileCache();
        // Wraps the controller host and the file cache whose session is attached below.
        MultiRoleHolder finisher = new MultiRoleHolder(host, cache, false, 3);
        app.holder.RecorderParams params = new app.holder.RecorderParams();
        params.context = ctx;
        params.mediaHost = finisher;
        shared.SharedState state = new shared.SharedState();
        state.lock = new Object();
        state.pending = new java.util.HashMap<Long, java.io.File>();
        params.encoderConfig = new app.wrappers.TaggedCallbackWrapper(0, state, (org.telegram.messenger.CachedFileListener) (id, file) -> {});
        params.logger = new app.audio.recorder.AudioLogger() {
            public void logInfo(String message) {}

            public void logError(String message, Throwable throwable) {}
        };
        AudioRecordingSession session = new AudioRecordingSession(params);
        cache.session = session;
        java.util.ArrayList<Integer> posted = new java.util.ArrayList<>();
        // Collects the ids of the three recording notifications on account 2, the controller's
        // recordingAccount.
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(id);
        for (int id : new int[] {NotificationCenter.recordingFailed, NotificationCenter.recordingFinished, NotificationCenter.audioRecorded}) {
            NotificationCenter.getInstance(2).addObserver(observer, id);
        }
        // With no current output, finishing posts only recordingFailed.
        finisher.finishRecording(1500, new byte[] {1});
        assertEquals(Arrays.asList(NotificationCenter.recordingFailed), posted);
        File file = File.createTempFile("voice", ".ogg");
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
        // A written file and session state 5 let the finish store the file and the duration 1500
        // on the controller, and post two more notifications, three in all.
        session.currentOutput = new OutputGeneration(1, file);
        session.state = 5;
        finisher.finishRecording(1500, new byte[] {1});
        assertSame(file, controller.recordedFile);
        assertEquals(1500, controller.recordedDuration);
        // The recording starts going up to be sent.
        java.util.ArrayList<org.telegram.tgnet.TLObject> sent = org.telegram.tgnet.ConnectionsManager.getInstance(2).sentRequests;
        // The last request sent on account 2 is a file part carrying the file's three bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, ((org.telegram.tgnet.TLRPC.TL_upload_saveFilePart) sent.get(sent.size() - 1)).bytes);
        assertEquals(3, posted.size());
        // With cancelled set, finishing clears the flag, moves the session to state 10 and posts
        // nothing.
        cache.cancelled = true;
        finisher.finishRecording(1, null);
        assertFalse(cache.cancelled);
        assertEquals(10, session.state);
        assertEquals(3, posted.size());
    }

    @Test
    public void verificationErrorOpensVerification() {
        VerificationCallback callback = new VerificationCallback();
        callback.fragment = new VerificationFragment();
        VerificationRequest request = new VerificationRequest();
        MultiRoleHolder errors = new MultiRoleHolder(request, callback, false, 3);
        // An error such as FLOOD_WAIT only finishes the fragment. PHONE_VERIFICATION_NEEDED
        // instead shows verification with the request and the second argument.
        errors.onRequestError("FLOOD_WAIT", "x");
        assertTrue(callback.fragment.finished);
        errors.onRequestError("PHONE_VERIFICATION_NEEDED", "nonce");
        assertSame(request, callback.fragment.shownRequest);
        assertEquals("nonce", callback.fragment.shownMessage);
    }

    @Test
    public void cloudMessagingCallGoesOverBinder() {
        String[] token = {null};
        MessagingServiceProxy proxy = new MessagingServiceProxy();
        // The stub service checks the interface token, then calls back one-way on the binder it
        // was sent. The callback uses code 1 and a parcel holding 1, a Status of 13 and a null
        // value.
        proxy.remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                Parcel answer = Parcel.obtain();
                answer.writeInt(1);
                new Status(13).writeToParcel(answer, 0);
                answer.writeValue(null);
                data.readStrongBinder().transact(1, answer, null, IBinder.FLAG_ONEWAY);
                token[0] = code + " sent";
                reply.writeNoException();
                return true;
            }
        };
        MessagingServiceClient client = new MessagingServiceClient();
        client.service = proxy;
        MessagingClient api = new MessagingClient();
        api.context = ctx;
        MessagingRequest request = new MessagingRequest();
        request.versionCode = -5;
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The returned status 13 fails the task with an ApiException of code 13, and the request's
        // versionCode of -5 ends up 0.
        new MultiRoleHolder(api, request, false, 2).accept(client, source);
        assertEquals(13, ((ApiException) source.getTask().getException()).getStatusCode());
        assertEquals(0, request.versionCode);
        // The service received transaction code 1.
        assertTrue(token[0].startsWith("1 "));
        proxy.remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // An exception written into the reply comes out of accept as a SecurityException,
                // thrown directly instead of through the task.
                reply.writeException(new SecurityException("denied"));
                return true;
            }
        };
        try {
            new MultiRoleHolder(api, request, false, 2).accept(client, new TaskCompletionSource<>());
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void dialogLongPressAndPreview() {
        DialogsFragment dialogs = new DialogsFragment();
        DialogsPage page = new DialogsPage();
        MultiRoleHolder press = new MultiRoleHolder(page, dialogs, false, 3);
        DialogCell cell = new DialogCell(ctx);
        cell.dialogId = 77;
        cell.selectMode = true;
        // In select mode, a long press adds dialog 77 to selectedDialogs.
        assertTrue(press.onItemLongPress(0, 0, 1, cell));
        assertTrue(dialogs.selectedDialogs.contains(77L));
        cell.selectMode = false;
        dialogs.searchOverlay = new DialogsFragment.SearchOverlay(ctx);
        dialogs.searchOverlay.expanded = true;
        // An expanded search overlay refuses the long press; once it is collapsed, the press is
        // accepted.
        assertFalse(press.onItemLongPress(0, 0, 1, cell));
        dialogs.searchOverlay.expanded = false;
        assertTrue(press.onItemLongPress(0, 0, 1, cell));
        AndroidUtilities.displaySize.set(1920, 1080);
        // A press moved by 30 sets previewOffset to 30, and releasing drops the preview view.
        press.onPressMoved(30);
        assertEquals(30f, dialogs.previewOffset, 0);
        press.onPressReleased();
        assertNull(dialogs.previewView);
    }

    @Test
    public void premiumBackgroundSolidOrGradient() {
        PremiumPreviewFragment fragment = new PremiumPreviewFragment();
        fragment.contentView = new View(ctx);
        fragment.contentView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        // With content measured 1000 by 500 and scroll progress 0.5, the gradient bounds are
        // expected to start at top -50.
        fragment.scrollProgress = 0.5f;
        MultiRoleHolder bg = new MultiRoleHolder(fragment);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        bg.drawBackground(canvas, 0, 0, 10, 10);
        assertEquals(-50f, fragment.gradientPainter.bounds.top, 0);
        // With solidBackground set, the paint in primary takes the theme background colour.
        fragment.solidBackground = true;
        bg.drawBackground(canvas, 0, 0, 10, 10);
        assertEquals(fragment.getThemedColor(org.telegram.ui.ActionBar.ThemeKeys.backgroundKey), ((android.graphics.Paint) bg.primary).getColor());
    }

    @Test
    public void debugStringsAndComponent() {
        MultiRoleHolder named = new MultiRoleHolder(new EditConfig());
        // toString prints the wrapped object's simple class name in braces. addParam(value, name)
        // appends name=value pairs in call order, so 1 under "a" prints a=1.
        assertEquals("EditConfig{}", named.toString());
        named.addParam(1, "a");
        named.addParam("x", "b");
        assertEquals("EditConfig{a=1, b=x}", named.toString());
        graphics.EdgeValues lower = new graphics.EdgeValues(), upper = new graphics.EdgeValues();
        // Tag 22 prints lower before upper, the reverse of the argument order.
        assertEquals("Bounds{lower=" + lower + " upper=" + upper + "}", new MultiRoleHolder(22, upper, lower).toString());
        holders.ContextHolder holder = new holders.ContextHolder();
        holder.value = ctx;
        providers.ContextProvider provider = new providers.ContextProvider();
        provider.value = ctx;
        // create builds a ContextComponent from the holder's context and a DataStore supplied by
        // the adapter, both on the same context.
        components.ContextComponent component = (components.ContextComponent) new MultiRoleHolder(holder,
                new app.editor.MultiAdapter(provider, 3), false, 3).create();
        assertSame(ctx, component.context);
        assertSame(ctx, ((storage.DataStore) component.config).context);
    }

    @Test
    public void blurSaturationSlider() {
        BlurSettingsFragment settings = new BlurSettingsFragment();
        settings.preview = new BlurPreview();
        TextView label = new TextView(ctx);
        // Slider value 0.2 goes into the static saturation and is shown as "Saturation 1.0", with
        // one preview redraw.
        new MultiRoleHolder(label, settings, false, 3).onValueChanged(true, 0.2f);
        assertEquals(0.2f, BlurSettingsFragment.saturation, 0);
        assertEquals("Saturation 1.0", label.getText().toString());
        assertEquals(1, settings.preview.redraws);
    }

    @Test
    public void rangeMaxAndMin() {
        MultiRoleHolder small = new MultiRoleHolder(new long[] {5, -3, 9});
        // Ends are inclusive, as minRange(0, 1) = -3 shows, and bounds past the array such as -4
        // and 10 still give the whole maximum 9. A reversed range (2, 1) gives Long.MIN_VALUE.
        assertEquals(9, small.maxRange(-4, 10));
        assertEquals(-3, small.minRange(0, 1));
        assertEquals(Long.MIN_VALUE, small.maxRange(2, 1));
        long[] values = new long[40];
        for (int i = 0; i < 40; i++) values[i] = i * 10L - 100;
        // Values are i × 10 − 100 over 40 entries: index 39 is 290, index 5 is -50, index 15 is 50
        // and index 4 is -60, matching inclusive ranges.
        MultiRoleHolder tree = new MultiRoleHolder(values);
        assertEquals(290, tree.maxRange(0, 39));
        assertEquals(-50, tree.minRange(5, 20));
        assertEquals(50, tree.maxRange(12, 15));
        assertEquals(-60, tree.maxRange(0, 4));
        // Values above 2^40 check that full long values survive: the minimum over 3..9 is 2^40 +
        // 3.
        for (int i = 0; i < 40; i++) values[i] = (1L << 40) + i;
        assertEquals((1L << 40) + 3, new MultiRoleHolder(values).minRange(3, 9));
    }

    @Test
    public void decodedImageIsSampledAndTrimmedBelowTheSideLimit() throws Exception {
        var png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // With side limit 150, a 300 by 100 PNG is expected to decode to 149 by 50.
        MultiRoleHolder loader = new MultiRoleHolder(0, new sizing.SideLimit(150), new imaging.BitmapLoader(150));
        Bitmap bitmap = (Bitmap) loader.decode(png.toByteArray()).value;
        assertEquals(149, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        model.MetadataItem item = new model.MetadataItem();
        // Metadata without artwork gives null; once artwork bytes are set, they decode to the same
        // 149 width.
        assertNull(loader.loadFromMetadata(item));
        item.artworkData = png.toByteArray();
        assertEquals(149, ((Bitmap) loader.loadFromMetadata(item).value).getWidth());
    }

    @Test
    public void textImageAndActions() throws Exception {
        TextInputView input = new TextInputView(ctx);
        input.setText("hi");
        org.telegram.ui.Cells.TextReceiver receiver = new org.telegram.ui.Cells.TextReceiver();
        // dismiss copies the input's text into the receiver.
        new MultiRoleHolder(input, receiver, false, 3).dismiss();
        assertEquals("hi", receiver.text.toString());

        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AttachAlert alert = new AttachAlert(activity, null, false, false, false, null);
        alert.show();
        media.ImagePicker picker = new media.ImagePicker();
        MultiRoleHolder attach = new MultiRoleHolder(alert, picker, false, 3);
        // With no selected photos, the attach button leaves the alert showing. With one selected
        // PNG, it dismisses the alert and gives the picker a decoded image.
        attach.onAttachButtonPressed(0, false, false, 0, 0, 0, false, false, 0);
        assertTrue(alert.isShowing());
        File png = File.createTempFile("pick", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoEntry photo = new PhotoEntry();
        photo.path = png.getPath();
        alert.photoLayout.getSelectedPhotos().put(1, photo);
        attach.onAttachButtonPressed(0, false, false, 0, 0, 0, false, false, 0);
        alert.photoLayout.getSelectedPhotos().clear();
        assertFalse(alert.isShowing());
        assertNotNull(picker.image);

        EditText edit = new EditText(ctx);
        // Constructing with an EditText is expected to set up the shared SpannableFactory, whose
        // watcher class is nested in DynamicLayout.
        new MultiRoleHolder(edit);
        assertNotNull(SpannableFactory.instance);
        assertSame(android.text.DynamicLayout.class, SpannableFactory.watcherClass.getEnclosingClass());
        boolean[] ran = {false};
        // runAction runs the given runnable before returning.
        attach.runAction(() -> ran[0] = true);
        assertTrue(ran[0]);
        org.telegram.ui.Wallet.TransitionState state = new org.telegram.ui.Wallet.TransitionState();
        MultiRoleHolder content = new MultiRoleHolder(null, state, false, 3);
        // hasContent follows state.running.
        assertFalse(content.hasContent());
        state.running = true;
        assertTrue(content.hasContent());
    }
}

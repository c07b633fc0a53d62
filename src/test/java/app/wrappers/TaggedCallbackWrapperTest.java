/*
 * Robolectric tests for TaggedCallbackWrapper, whose constructor overloads and integer argument
 * bind it to unrelated targets. The targets include a remote map object, an index map, a record
 * serializer, a child bounds check, a bitmap cache, style lookup, lookups by name, location
 * registration, screen callbacks, a provisioning queue, a file cache, a notifications popup, video
 * playback and small forwarding callbacks. Each test builds its target with fakes, such as the
 * recording Service binder, calls one wrapper method and checks fields, calls made or returned
 * values. Tests whose targets post work idle the main looper before asserting.
 */
package app.wrappers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.WorkSource;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.m_2;
import com.google.android.gms.common.api.internal.o_2;
import com.google.android.gms.location.LocationRequest;
import androidx.media3.common.MediaMetadata;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MapObjects;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.Cells.l4_2;
import org.telegram.ui.Components.MediaVideoPlayer;
import org.telegram.ui.Components.MuteBulletin;
import org.telegram.ui.Components.VideoSeek;
import org.telegram.ui.Components.NotificationsPopup;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.SecretMediaViewer;
import org.telegram.ui.ar0;
import org.telegram.ui.ay;
import org.telegram.ui.ChatNotificationsActivity;
import org.telegram.ui.qh0;
import org.telegram.ui.ChatScreen;
import org.xml.sax.helpers.AttributesImpl;

@RunWith(RobolectricTestRunner.class)
public class TaggedCallbackWrapperTest {

    /** A service binder that records each call's transaction code, optionally failing. */
    static final class Service extends Binder {
        /**
         * Transaction codes in call order; tests compare this list with the expected sequence of
         * remote calls.
         */
        final List<Integer> codes = new ArrayList<>();
        /**
         * When set, every transaction throws RemoteException before anything is recorded.
         */
        boolean fail;
        double lastDouble;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (fail) {
                throw new RemoteException("down");
            }
            codes.add(code);
            // Fails unless the caller wrote the "svc" interface token, which the proxies in these
            // tests are built with.
            data.enforceInterface("svc");
            // Only code 5 carries a double, which is kept so the test can check the value sent.
            if (code == 5) {
                lastDouble = data.readDouble();
            }
            // Marks the reply as successful, so the calling proxy finds no exception to rethrow.
            reply.writeNoException();
            return true;
        }
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void remoteObjectSettersSendTheirTransactionsAndReleaseRemovesIt() {
        Service service = new Service();
        l8.RemoteMapObject remote = new l8.RemoteMapObject(new u7.MapObjectProxy(service, "svc"));
        MapObjects owner = new MapObjects();
        owner.remoteObjects.add(remote);
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(0, owner, remote);
        // Each setter sends one transaction, so the three calls produce codes 5, 9 and 11 in that
        // order.
        w.setRemoteDouble(12.5);
        w.setRemoteInt(0xFF00FF00);
        w.setRemoteMode(3);
        assertEquals(List.of(5, 9, 11), service.codes);
        assertEquals(12.5, service.lastDouble, 0);
        // With the binder failing, release throws, and the remote must still be in the owner's
        // list afterwards.
        service.fail = true;
        try {
            w.releaseRemote();
            fail();
        } catch (androidx.car.app.j_2 expected) {
            assertTrue(owner.remoteObjects.contains(remote));
        }
        service.fail = false;
        // The successful release is the fourth call, with code 1, and afterwards the owner's list
        // is empty.
        w.releaseRemote();
        assertEquals(1, (int) service.codes.get(3));
        assertTrue(owner.remoteObjects.isEmpty());
    }

    @Test
    public void entriesAreFoundOrCreatedThroughTheIndexMap() {
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(0, (byte) 0);
        ((SparseIntArray) w.secondary).put(4, 40);
        // An unmapped key gives null even with creation on. A mapped key gives null while creation
        // is off and no entry exists yet.
        assertNull(w.getOrCreateEntry(5, 7L, true));
        assertNull(w.getOrCreateEntry(4, 7L, false));
        qh0 created = w.getOrCreateEntry(4, 7L, true);
        assertNotNull(created);
        // A later lookup without creation returns the very entry created above.
        assertSame(created, w.getOrCreateEntry(4, 7L, false));
        // Key -40 has no mapping, so the lookup yields null.
        assertNull(w.getOrCreateEntry(-40, 7L, false));
    }

    @Test
    public void serializeRecordWritesTheEventMessageLayout() {
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(21, (byte) 0);
        p3.EventMessage r = new p3.EventMessage();
        r.a = "ab";
        r.b = "c";
        r.c = 1;
        r.d = 258;
        r.e = new byte[] {9, 8, 7};
        // Expected layout: "ab\0" at 0..2 and "c\0" at 3..4, then c and d as big-endian 8-byte
        // longs at 5..12 and 13..20, then the raw bytes at 21..23, 24 bytes in all. So 1 ends at
        // byte 12, 258 = 0x0102 puts 1 and 2 at bytes 19 and 20, and 7 is last.
        byte[] out = w.serializeRecord(r);
        assertEquals(24, out.length);
        assertEquals(0, out[2]);
        assertEquals(1, out[12]);
        assertEquals(1, out[19]);
        assertEquals(2, out[20]);
        assertEquals(7, out[23]);
        // A second call must give 24 bytes again, not 48 appended to the first output.
        assertEquals(24, w.serializeRecord(r).length);
    }

    @Test
    public void boundsCheckFindsVisibleChildren() {
        View[] views = {new View(context()), new View(context()), new View(context())};
        // The parent spans 0..100. Child 0 spans -10..20 and starts before the parent; children 1
        // (0..50) and 2 (60..100) lie inside it.
        int[][] bounds = {{-10, 20}, {0, 50}, {60, 100}};
        u4.BoundsCallback lm = new u4.BoundsCallback() {
            public int getParentStart() { return 0; }
            public int getParentEnd() { return 100; }
            public View getChildAt(int i) { return views[i]; }
            public int getChildStart(View v) { return bounds[indexOf(v)][0]; }
            public int getChildEnd(View v) { return bounds[indexOf(v)][1]; }
            int indexOf(View v) { return v == views[0] ? 0 : v == views[1] ? 1 : 2; }
        };
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(lm);
        // Child 0 fails because of its negative start, while child 2 fits.
        assertFalse(w.isChildInRange(views[0]));
        assertTrue(w.isChildInRange(views[2]));
        // With preferred flags 24579, the forward scan over 0..3 returns views[1] and the backward
        // scan from 2 returns views[2], the first fit in each direction.
        assertSame(views[1], w.findChildInRange(0, 3, 24579, 0));
        assertSame(views[2], w.findChildInRange(2, -1, 24579, 0));
        // Acceptable only: any overlap (child end > parent start); the last match wins.
        assertSame(views[2], w.findChildInRange(0, 3, 0, 0x100));
        // Start equals end, so nothing is scanned and null is returned, even though views[1] would
        // satisfy the acceptable flags.
        assertNull(w.findChildInRange(1, 1, 24579, 0x100));
    }

    @Test
    public void bitmapCacheReusesTheLoadForTheSameUriOrBytes() {
        int[] loads = {0};
        g2.d backend = new g2.d() {
            // The fake backend counts every real load and returns null for metadata with neither
            // artwork data nor an artwork URI.
            public l9.y_2 T(MediaMetadata r) { loads[0]++; return r.artworkData == null && r.artworkUri == null ? null : new l9.y_2(); }
            public l9.y_2 I(byte[] d) { loads[0]++; return new l9.y_2(); }
        };
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(backend);
        MediaMetadata a = new MediaMetadata.Builder().setArtworkUri(Uri.parse("content://art/1")).build();
        l9.y_2 first = w.T(a);
        MediaMetadata same = new MediaMetadata.Builder().setArtworkUri(Uri.parse("content://art/1")).build();
        // Equal artwork URIs are served from the cache, so no load is added.
        assertSame(first, w.T(same));
        // EMPTY reaches the backend and yields null. The next lookup still returns first, so this
        // miss did not replace the cached URI entry.
        assertNull(w.T(MediaMetadata.EMPTY));
        assertSame(first, w.T(same));
        l9.y_2 bytes = w.I(new byte[] {1, 2});
        // Byte arrays are matched by content: a new {1, 2} reuses the earlier load. The counts are
        // URI 1, EMPTY 2 and bytes 3, which gives the total of 3.
        assertSame(bytes, w.I(new byte[] {1, 2}));
        assertEquals(3, loads[0]);
    }

    @Test
    public void styleLookupPrefersStyleThenClassThenAttribute() {
        AttributesImpl attrs = new AttributesImpl();
        // Class list "a b": only class b has a definition, supplying fill and opacity.
        attrs.addAttribute("", "class", "class", "CDATA", "a b");
        attrs.addAttribute("", "fill", "fill", "CDATA", "#ff0000");
        attrs.addAttribute("", "stroke", "stroke", "CDATA", "Blue");
        attrs.addAttribute("", "color", "color", "CDATA", "red");
        HashMap<String, org.telegram.messenger.SvgStyle> defs = new HashMap<>();
        defs.put("b", new org.telegram.messenger.SvgStyle("fill:#00ff00;opacity:0.5"));
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(attrs, defs);
        // Opacity exists only in class b's style, so the class lookup supplies it.
        assertEquals("0.5", w.getAttributeValue("opacity"));
        // Fill appears in both class b and the attribute, and the class value #00ff00 wins, parsed
        // without alpha as 0x00FF00. The attribute names "Blue" and "red" come back with full
        // alpha.
        assertEquals(Integer.valueOf(0x00FF00), w.parseColor("fill"));
        assertEquals(Integer.valueOf(0xFF0000FF), w.parseColor("stroke"));
        assertEquals(Integer.valueOf(0xFFFF0000), w.parseColor("color"));
        // An absent property gives null.
        assertNull(w.parseColor("width"));
        // A style attribute outranks the class, and "pink" is not accepted by this parser. Fill
        // therefore becomes null instead of falling back to the class colour.
        attrs.addAttribute("", "style", "style", "CDATA", "fill:pink");
        assertNull(new TaggedCallbackWrapper(attrs, defs).parseColor("fill"));
    }

    @Test
    public void resourcesAndBackendsAreLookedUpByName() {
        // With 22 the wrapper resolves string resources by name and returns null for unknown
        // names. With 0 it resolves backend names: "cct" gives the CCT factory and any other name
        // here gives null.
        TaggedCallbackWrapper strings = new TaggedCallbackWrapper(context(), 22);
        assertEquals("Play services error", strings.getStringResourceByName("common_google_play_services_unknown_issue"));
        assertNull(strings.getStringResourceByName("no_such_string"));
        TaggedCallbackWrapper registry = new TaggedCallbackWrapper(context(), 0);
        assertTrue(registry.getBackendFactory("cct") instanceof CctBackendFactory);
        assertNull(registry.getBackendFactory("other"));
    }

    @Test
    public void locationRegistrationChoosesTheCallOnTheServiceFeature() throws RemoteException {
        Service binder = new Service();
        t7.LocationClient client = new t7.LocationClient();
        client.service = new t7.LocationServiceProxy(binder, "svc");
        eg.e owner = new eg.e();
        owner.a = new o_2();
        owner.a.b = new m_2(new Object(), "Listener");
        LocationRequest request = new LocationRequest(100, 10000, 20000, 0, Long.MAX_VALUE, Long.MAX_VALUE,
                Integer.MAX_VALUE, 0, false, -1, 0, 0, null, false, new WorkSource(), null);
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(0, request, owner);
        // While the client reports no features, each registration sends transaction 59.
        // client.G.get for the listener key returns the same object after the second call.
        w.accept(client, new TaskCompletionSource());
        Object wrapper = client.G.get(owner.a.b);
        w.accept(client, new TaskCompletionSource());
        assertSame(wrapper, client.G.get(owner.a.b));
        // Once the listed features include location_updates_with_callback, registration sends
        // transaction 88 and a different object is stored. The codes then read 59, 59, 88.
        client.B = new p6.ConnectionInfo();
        client.B.features = new Feature[] {new Feature("location_updates_with_callback", 1)};
        w.accept(client, new TaskCompletionSource());
        assertNotSame(wrapper, client.G.get(owner.a.b));
        assertEquals(List.of(59, 59, 88), binder.codes);
    }

    @Test
    public void screenCallbacksHideShowRedrawAndGoBack() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        ar0 screen = new ar0();
        activity.presentFragment(screen);
        // A plain object stands in for an open popup so the test can see the field cleared.
        screen.popup = new Object();
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(0, screen, null);
        assertFalse(w.t());
        assertNull(screen.popup);
        assertTrue(w.t());
        w.Y();
        assertEquals(View.GONE, screen.bottomView.getVisibility());
        // A nonzero scroll offset of 40 lets the later assertion show it reset to 0.
        screen.pager.page.scrollTo(0, 40);
        w.N();
        assertEquals(View.VISIBLE, screen.bottomView.getVisibility());
        assertEquals(0, screen.pager.page.getScrollY());
        screen.U0 = true;
        w.s();
        assertFalse(screen.U0);
        assertNull(screen.mode);
        w.s();
        assertSame(lf.ScreenMode.ALL.get(0), screen.mode);
        assertTrue(screen.tabs.getChildAt(1).isSelected());
        // Clearing the invalidation flag first means the check below sees only the redraw caused
        // by the following call.
        shadowOf(screen.overlay).clearWasInvalidated();
        w.l();
        assertTrue(shadowOf(screen.overlay).wasInvalidated());
    }

    @Test
    public void provisioningStartsOneLoaderAndFailsEveryWaitingRequest() {
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(20, (byte) 0);
        List<Object> sent = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), m -> sent.add(m.obj));
        // Both sessions share a handler that collects each posted message's obj, so sent lists
        // every loader started.
        p2.DrmSession first = new p2.DrmSession();
        p2.DrmSession second = new p2.DrmSession();
        for (p2.DrmSession r : new p2.DrmSession[] {first, second}) {
            r.handler = handler;
            r.source = p2.ProvisionRequest::new;
        }
        // Two queued sessions start only one loader, for the first; the second waits with no
        // request of its own.
        w.enqueueRequest(first);
        w.enqueueRequest(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        assertSame(first.request, ((p2.LoadTask) sent.get(0)).request);
        assertNull(second.request);
        Exception e = new Exception("no network");
        // A failure reaches every waiting session: the first gets error code 1, the second
        // receives the exception instance itself, and the HashSet in primary is emptied.
        w.notifyFailure(e, true);
        assertEquals(1, first.errorCode);
        assertSame(e, second.error);
        assertTrue(((HashSet) w.primary).isEmpty());
        // With the queue empty, enqueuing the second session again gives it a request at once.
        w.enqueueRequest(second);
        assertNotNull(second.request);
    }

    @Test
    public void putCacheFileKeepsTheFileUnderItsId() {
        shared.SharedState state = new shared.SharedState();
        state.lock = new Object();
        state.pending = new HashMap<Long, File>();
        File f = new File("rec.ogg");
        // The file is stored in state.pending under id 9 as the same File instance.
        new TaggedCallbackWrapper(0, state, null).putCacheFile(9L, f);
        assertSame(f, ((HashMap) state.pending).get(9L));
    }

    @Test
    public void notificationPopupMutesTogglesSoundAndOpensSettings() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        ChatScreen chat = new ChatScreen();
        chat.dialogId = 77;
        chat.topicId = 5;
        activity.presentFragment(chat);
        NotificationsPopup popup = new NotificationsPopup();
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(14, chat, popup);
        // The first call is expected to close the popup and show a bulletin of kind 5. The later
        // calls are checked against bulletin kinds 4 and 7 and the mute and sound icons.
        w.Q(3);
        assertTrue(popup.closed);
        assertEquals(5, bulletin(activity).kind);
        w.Q(0);
        assertEquals(View.GONE, chat.muteIcon.getVisibility());
        assertEquals(4, bulletin(activity).kind);
        w.C();
        assertEquals(View.VISIBLE, chat.muteIcon.getVisibility());
        assertEquals(1, bulletin(activity).value);
        w.J();
        assertEquals(View.VISIBLE, chat.soundOffIcon.getVisibility());
        assertEquals(7, bulletin(activity).kind);
        // The container holds the screen plus exactly one bulletin, so each new bulletin replaces
        // the previous one instead of stacking.
        assertEquals(1, activity.container.getChildCount() - 1);
        w.D();
        ChatNotificationsActivity settings = (ChatNotificationsActivity) LaunchActivity.getLastFragment();
        assertTrue(settings.muteSwitch.isChecked());
        assertFalse(settings.soundSwitch.isChecked());
        // Unchecking the mute switch in the opened settings writes through to MessagesController
        // for dialog 77, topic 5.
        settings.muteSwitch.setChecked(false);
        assertFalse(chat.getMessagesController().isDialogMuted(77, 5, null));
        chat.chatMode = 3;
        // With chatMode 3 no new settings screen is pushed, so the last fragment is unchanged.
        w.D();
        assertSame(settings, LaunchActivity.getLastFragment());
        // closed is reset first, so the assertion shows that dismiss() closes the popup again.
        popup.closed = false;
        w.dismiss();
        assertTrue(popup.closed);
    }

    /** The bulletin shown last on the launcher's screen. */
    private static MuteBulletin bulletin(LaunchActivity activity) {
        // Reads the bulletin from the tag of the container's last child, which relies on bulletins
        // being added at the end.
        return (MuteBulletin) activity.container.getChildAt(activity.container.getChildCount() - 1).getTag();
    }

    @Test
    public void secretVideoRetriesLoopsSeeksAndSizesItsView() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        // The shadow player treats v.mp4 as a 1000 ms clip with no preparation delay, so playback
        // time follows idleFor exactly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("v.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        SecretMediaViewer viewer = new SecretMediaViewer();
        viewer.openVideo(activity, new File("v.mp4"));
        Looper main = Looper.getMainLooper();
        // 600 ms covers start-up, after which playback runs, the aspect view is visible and
        // FLAG_KEEP_SCREEN_ON (128) is set on the window.
        shadowOf(main).idleFor(Duration.ofMillis(600));
        MediaVideoPlayer player = viewer.player;
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, viewer.aspectView.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        // An error with what 1 and extra -1004 is retried: retriesLeft reaches 0 and playback
        // restarts at position 0.
        shadowOf(player.player).invokeErrorListener(1, -1004);
        shadowOf(main).idleFor(Duration.ofMillis(100));
        assertEquals(0, viewer.retriesLeft);
        assertEquals(0, player.getPosition());
        // A further 1000 ms reaches the clip's end. With closeOnEnd unset, playedToEnd is set and
        // playback continues.
        shadowOf(main).idleFor(Duration.ofMillis(1000));
        assertTrue(viewer.playedToEnd);
        assertTrue(player.isPlaying());
        player.stop();
        VideoSeek video = new VideoSeek();
        video.player = player;
        // For the 1000 ms clip and fraction 0.5, the position read after 120 ms of idling is 501.
        new TaggedCallbackWrapper(video).v(false, 0.5f);
        shadowOf(main).idleFor(Duration.ofMillis(120));
        assertEquals(501, player.getPosition());
        player.listener.onVideoSizeChanged(1920, 1080, 0, 1f);
        // A 1920x1080 video in a 1000x1000 box keeps its aspect: 1000 * 1080 / 1920 = 562.5,
        // measured as 563.
        viewer.aspectView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        assertEquals(563, viewer.aspectView.getMeasuredHeight());
        // Info 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, after which firstFrameRendered
        // is true.
        shadowOf(player.player).invokeInfoListener(3, 0);
        assertTrue(viewer.firstFrameRendered);
        // With closeOnEnd set, the next end closes the viewer: it is no longer visible, its
        // container is detached and the keep-screen-on flag is cleared.
        viewer.closeOnEnd = true;
        player.resume();
        shadowOf(main).idleFor(Duration.ofMillis(1000));
        assertFalse(viewer.isVisible);
        assertNull(viewer.containerView.getParent());
        assertTrue((activity.getWindow().getAttributes().flags & 128) == 0);
    }

    @Test
    public void smallCallbacksHandTheirValuesOn() {
        Object[] got = new Object[2];
        Handler main = new Handler(Looper.getMainLooper());
        TaggedCallbackWrapper font = new TaggedCallbackWrapper(0, new androidx.biometric.o_2(main), new ua.FontCallback() {
            public void a(Typeface t) { got[0] = t; }
            public void b(int reason) { got[1] = reason; }
        });
        // A result with a typeface reaches got[0], and one with a null typeface passes its reason
        // -3 to got[1]. Both go through the main handler, so the looper is idled before the
        // checks.
        font.onAuthResult(new o0.FontResult(Typeface.DEFAULT, 0));
        font.onAuthResult(new o0.FontResult(null, -3));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.DEFAULT, got[0]);
        assertEquals(-3, got[1]);

        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        TextView label = new TextView(activity);
        org.telegram.ui.AlphaSliderActivity screen = new org.telegram.ui.AlphaSliderActivity();
        activity.presentFragment(screen);
        shadowOf(screen.preview).clearWasInvalidated();
        // A value of 0.25 sets the label to "Alpha 0.25", stores 0.25 in the static alpha and
        // redraws the preview.
        new TaggedCallbackWrapper(0, screen, label).onValueChanged(true, 0.25f);
        assertEquals("Alpha 0.25", label.getText().toString());
        assertEquals(0.25f, org.telegram.ui.AlphaSliderActivity.alpha, 0);
        assertTrue(shadowOf(screen.preview).wasInvalidated());

        ChatScreen chat = new ChatScreen();
        chat.dialogId = 9;
        activity.presentFragment(chat);
        View chatView = activity.container.getChildAt(0);
        org.telegram.ui.DatePickerActivity picker = new org.telegram.ui.DatePickerActivity();
        picker.date = 1000;
        picker.endDate = 2000;
        activity.presentFragment(picker);
        org.telegram.ui.DatePickerSheetHolder holder = new org.telegram.ui.DatePickerSheetHolder();
        holder.sheet = new org.telegram.ui.DatePickerSheet();
        holder.sheet.picker = picker;
        // The picker's endDate 2000 plus one day of 86400 seconds gives 88400 under
        // schedule_until_9. The chat is back on top with its original view.
        new TaggedCallbackWrapper(0, holder, chat).i(true);
        assertSame(chat, LaunchActivity.getLastFragment());
        assertSame(chatView, activity.container.getChildAt(0));
        assertEquals(2000 + 86400, chat.getMessagesController().mainSettings.getInt("schedule_until_9", 0));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("t.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        vg.Track track = new vg.Track();
        org.telegram.ui.TrackEditorSheet sheet = new org.telegram.ui.TrackEditorSheet(activity);
        sheet.show();
        sheet.track = track;
        sheet.trackView.position = 42;
        sheet.preview.preparePlayer(new File("t.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        sheet.preview.stop();
        vg.TrackPreset preset = new vg.TrackPreset();
        preset.o = 0.7f;
        preset.q = 0.2f;
        // The preset's 0.7 appears as progress 70 in cell 2 and value 0.7 in slot 2, and 0.2 lands
        // in slot 4. The preview is back at the track view's position 42.
        new TaggedCallbackWrapper(0, sheet, track).w(null, preset, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(70, sheet.cells[2].getProgress());
        assertEquals(0.7f, sheet.values[2].value, 0);
        assertEquals(0.2f, sheet.values[4].value, 0);
        assertEquals(42, sheet.preview.getPosition());

        String[] text = {null};
        // The text is handed to the ObjectCallback unchanged.
        new TaggedCallbackWrapper(0, null, (org.telegram.messenger.ObjectCallback) v -> text[0] = (String) v).onText("hi");
        assertEquals("hi", text[0]);
        a3.s_2 inner = new a3.s_2() { };
        List<String> extra = List.of("x");
        // The result holds the delegate's own object and the list given to the constructor, both
        // as the same instances.
        u5.h decorated = (u5.h) new TaggedCallbackWrapper(0, extra, new r2.t_2() {
            public a3.s_2 f2(r2.p_2 p, r2.m_2 m) { return inner; }
            public a3.s_2 R1() { return inner; }
        }).R1();
        assertSame(inner, decorated.inner);
        assertSame(extra, decorated.list);
    }

    @Test
    public void longPressOutsideTheImageOpensTheRowDialog() {
        LaunchActivity activity = Robolectric.setupActivity(LaunchActivity.class);
        ay fragment = new ay();
        fragment.parentActivity = activity;
        TaggedCallbackWrapper w = new TaggedCallbackWrapper(fragment);
        l4_2 row = new l4_2(activity);
        ImageView image = new ImageView(activity);
        // The image covers 0..50 on both axes, so (10, 10) falls inside it and (80, 10) outside.
        image.layout(0, 0, 50, 50);
        row.setTag(app.twobytes.android.R.id.object_tag, image);
        // A press inside the image returns false and opens nothing, and a press outside on a plain
        // untagged view also returns false. Only a press outside the image on the tagged row
        // returns true and shows an ActionDialog.
        assertFalse(w.onItemLongPress(10, 10, 3, row));
        assertNull(fragment.visibleDialog);
        assertFalse(w.onItemLongPress(80, 10, 3, new View(activity)));
        assertTrue(w.onItemLongPress(80, 10, 3, row));
        assertTrue(fragment.visibleDialog instanceof ActionDialog);
        assertTrue(fragment.visibleDialog.isShowing());
    }
}

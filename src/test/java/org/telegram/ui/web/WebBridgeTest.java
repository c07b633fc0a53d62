/*
 * Tests WebBridge, which is built around many different targets, each with a mode number, and is
 * driven through the methods that fit that target. The cases cover four areas. A QR scanner popup
 * reports scans and its own closing to the loaded page as JavaScript events, and a popup menu
 * sends its pick to the page. A recorder host handles timeline editing and seeking, and editor
 * views handle playback, icons and the scanner fragment. Other cases cover a binder call,
 * providers, a view model factory, media session handoff and WebSocket handshake headers.
 */
package org.telegram.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.Parcel;
import android.widget.FrameLayout;

import androidx.lifecycle.m0;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import actions.ToggleDrawable;
import editor.EditorLayout;
import editor.MediaEntry;
import editor.PreviewEditorLayout;
import editor.Recorder;
import editor.RecorderEntry;
import editor.RecorderTimelineHost;
import editor.TimelineEntry;
import editor.TimelinePlayer;
import editor.TrackItem;
import editor.TrackView;
import entities.MediaEntityView;
import icons.ToggleIcon;
import player.PlaybackMode;
import scanner.ScanFragment;
import scanner.ScanOverlay;
import scanner.ScanView;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Robolectric's application context, shared by the tests that only create views or read
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void qrTextAndDismissReachThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper host = new PermissionHelper(new BrowserWebView(activity));
        // The flag is set before the scanner opens; after dismissal the test expects it false and
        // deliver to refuse frames.
        host.qrPopupShown = true;
        host.webView.loadUrl("https://example.org/app");
        android.app.Dialog scanner = org.telegram.ui.PopupHelper.open(activity, 3, new WebBridge(host, 0));
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode("abc", com.google.zxing.BarcodeFormat.QR_CODE, 99, 99);
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(99, 99, android.graphics.Bitmap.Config.ARGB_8888);
        // Each index i maps to column i % 99 and row i / 99, so i = 100 paints pixel (1, 1); set
        // modules become opaque black and the rest opaque white.
        for (int i = 0; i < 99 * 99; i++) {
            picture.setPixel(i % 99, i / 99, code.get(i % 99, i / 99) ? 0xff000000 : 0xffffffff);
        }
        assertTrue(camera.CameraPreview.deliver(picture));
        // The decode result reaches the page through posted work, so the looper is idled before
        // the evaluated script is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(host.lastQrTime > 0);
        assertEquals("window.receiveEvent(\"qr_text_received\", {\"data\":\"abc\"});", shadowOf(host.webView).getLastEvaluatedJavascript());
        // Closing the scanner dialog sends its own event to the page, with null as the payload.
        scanner.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("window.receiveEvent(\"scan_qr_popup_closed\", null);", shadowOf(host.webView).getLastEvaluatedJavascript());
        assertFalse(host.qrPopupShown || camera.CameraPreview.deliver(picture));
        assertEquals("https://example.org/app", new WebBridge(host, 0).getUrl());

        // Making the web view the content attaches it to a window before the popup is shown, as
        // the assertion below checks.
        activity.setContentView(host.webView);
        popups.PopupAnchor anchor = new popups.PopupAnchor(new popups.PopupHost(host), "picked", java.util.Arrays.asList("a", "b"));
        new WebBridge(anchor, 0).openPopup(host.webView, null, false, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = anchor.host.shownPopup;
        assertTrue(popup.isShowing() && host.webView.isAttachedToWindow());
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertEquals("window.receiveEvent(\"picked\", {\"item\":\"b\"});", shadowOf(host.webView).getLastEvaluatedJavascript());
        assertFalse(popup.isShowing());
    }

    @Test
    public void timelineEditsSeeksAndRelease() throws Exception {
        Recorder recorder = new Recorder();
        recorder.editorLayout = new EditorLayout(context);
        recorder.currentEntry = new RecorderEntry();
        // A real temp file lets release be checked later by the file disappearing.
        recorder.currentEntry.tempFile = File.createTempFile("rec", ".mp4");
        RecorderTimelineHost host = new RecorderTimelineHost(new FrameLayout(context), recorder);
        WebBridge bridge = new WebBridge(host, 0);
        // This call comes before host.entry is set and must not throw; it is repeated once an
        // entry with one media track exists.
        bridge.setContrast(0.5f);
        host.entry = new TimelineEntry();
        host.entry.tracks.add(new MediaEntry());
        bridge.setContrast(0.5f);
        bridge.setTrackValueAt(0.25f, 0);
        // A one-track entry has no track at index 1; the call is expected to pass, and only track
        // 0 receives a progress value.
        bridge.setTrackValueAt(0.75f, 1);
        assertTrue(host.entry.changed);
        assertEquals(0.25f, ((MediaEntry) host.entry.tracks.get(0)).progress, 0);
        assertTrue(shadowOf(host.previewView).wasInvalidated());
        // Clearing the flag makes the next assertion prove that setSaturation itself invalidates
        // the preview.
        shadowOf(host.previewView).clearWasInvalidated();
        bridge.setSaturation(0.3f);
        assertTrue(shadowOf(host.previewView).wasInvalidated());

        // Volume seeks only once the player knows its duration.
        host.player = new TimelinePlayer();
        // While the duration is still 0 the position stays 0; once it is 1000, level 0.5 seeks to
        // 0.5 × 1000 = 500.
        bridge.setVolumeLevel(false, 0.5f);
        assertEquals(0, host.player.position);
        host.player.duration = 1000;
        bridge.setVolumeLevel(false, 0.5f);
        assertEquals(500, host.player.position);
        host.player = null;
        host.trackView = new TrackView(context);
        host.trackView.items.add(new TrackItem(7));
        // With no player, the seek goes to the track view, which takes position 300.
        bridge.seekTo(300, true);
        assertEquals(300, host.trackView.position);
        bridge.selectTrackAt(7);
        assertTrue(host.trackView.items.get(0).highlight.value);
        // The paused flag lands in host.states under key -4.
        bridge.setPlaybackPaused(true);
        assertTrue(host.states.get(-4));

        MediaEntityView entity = new MediaEntityView(context);
        recorder.editorLayout.entitiesLayout.addView(entity);
        // true selects the entity that was added to the entities layout, and false clears the
        // current entity back to null.
        bridge.toggleEntitySelection(true);
        assertSame(entity, recorder.editorLayout.currentEntity);
        bridge.toggleEntitySelection(false);
        assertNull(recorder.editorLayout.currentEntity);

        // The reference is kept first because release deletes the file and sets the entry's field
        // to null.
        File temp = recorder.currentEntry.tempFile;
        bridge.release();
        assertFalse(temp.exists());
        assertNull(recorder.currentEntry.tempFile);
    }

    @Test
    public void editorPreviewPlaybackAndScanner() {
        PreviewEditorLayout layout = new PreviewEditorLayout(context);
        WebBridge editor = new WebBridge(layout, 0);
        layout.currentEntity = new MediaEntityView(context);
        // The first call returns false and the second true, so isStopped changes the state it
        // reports.
        assertFalse(editor.isStopped());
        assertTrue(editor.isStopped());
        // With skipNextEnd set, the first end event leaves playbackState at 0; only the second
        // sets it to 1 and switches the mode to ONCE.
        layout.skipNextEnd = true;
        editor.onPlaybackEnded();
        assertEquals(0, layout.playbackState.get());
        editor.onPlaybackEnded();
        assertEquals(1, layout.playbackState.get());
        assertEquals(PlaybackMode.ONCE, layout.playbackMode);
        editor.showView();
        assertEquals(android.view.View.VISIBLE, layout.controls.view.getVisibility());

        ToggleDrawable drawable = new ToggleDrawable(new FrameLayout(context), 1, 2);
        new WebBridge(drawable, 16).onVisibilityChanged(true);
        assertTrue(drawable.toggleAnimator.shown);
        WebBridge icon = new WebBridge(new ToggleIcon(null, 0, 3), 5);
        assertEquals(3, icon.getDisplayMode());
        // The scale is expected in pixels, 9.66 times the display density, within 0.01.
        assertEquals(9.66f * context.getResources().getDisplayMetrics().density, icon.getScale(), 0.01f);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanFragment scan = new ScanFragment();
        scan.parentActivity = activity;
        scan.containerView = new FrameLayout(activity);
        scan.scanView = new ScanView(activity);
        scan.scanOverlay = new ScanOverlay(activity);
        // The scan view starts inside the container, so its removal can be seen in the child
        // count.
        scan.containerView.addView(scan.scanView);
        WebBridge scanner = new WebBridge(scan, 0);
        scanner.showToast("hint");
        assertEquals("hint", ShadowToast.getTextOfLatestToast());
        // Removal detaches the view, nulls the fragment's field and leaves the overlay's
        // scanHidden false.
        scanner.removeScanView(scan.scanView);
        assertNull(scan.scanView);
        assertEquals(0, scan.containerView.getChildCount());
        assertFalse(scan.scanOverlay.scanHidden);
    }

    @Test
    public void remoteCallSendsTransaction63() throws Exception {
        String[] seen = new String[1];
        // The local Binder plays the remote side. It checks the interface token "svc" and records
        // the code, an int, a string, whether a binder was sent and a second string, in that read
        // order.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                seen[0] = code + " " + data.readInt() + " " + data.readString() + " " + (data.readStrongBinder() != null) + " " + data.readString();
                // Writing no exception lets the proxy read the reply as a success.
                reply.writeNoException();
                return true;
            }
        };
        t7.LocationClient client = new t7.LocationClient();
        client.service = new t7.LocationServiceProxy(remote, "svc");
        // The expected record is transaction 63 carrying 1, the "req" string given to i8.c_2, a
        // non-null binder and a null final string.
        new WebBridge(new i8.c_2("req"), 0).accept(client, new TaskCompletionSource<>());
        assertEquals("63 1 req true null", seen[0]);
    }

    @Test
    public void providersFactoryAndMediaSession() throws Exception {
        // Both calls are expected to report the application's own package name.
        assertEquals(context.getPackageName(), new WebBridge(new lc.ContextProvider(context), 0).get_2());
        assertEquals(context.getPackageName(), new WebBridge(context, 0).getPackageInfo(0, context.getPackageName()).packageName);

        // The anonymous subclass has a class distinct from m0, so the factory holds two entries
        // with different keys.
        androidx.lifecycle.p0_2 other = new androidx.lifecycle.p0_2() { };
        WebBridge factory = new WebBridge(new x1.ViewModelInitializer[]{new x1.ViewModelInitializer(m0.class, extras -> new m0()), new x1.ViewModelInitializer(other.getClass(), extras -> other)});
        // w returns what the initializer registered for the exact requested class builds; a class
        // with none, such as String, throws IllegalArgumentException.
        assertSame(other, factory.w(other.getClass(), new x1.CreationExtras() { }));
        assertThrows(IllegalArgumentException.class, () -> factory.w(String.class, new x1.CreationExtras() { }));
        // The overload a, which takes only a class, throws UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> factory.a(m0.class));

        m.SessionConnection state = new m.SessionConnection();
        int[] runs = {0};
        state.waiting.add((z6.SessionCallback) () -> runs[0]++);
        android.support.v4.media.session.z_2 token = new android.support.v4.media.session.z_2();
        // setMediaSession stores the token, runs each callback that was queued before it once and
        // empties the queue.
        new WebBridge(state, 0).setMediaSession(token);
        assertSame(token, state.token);
        assertEquals(1, runs[0]);
        assertTrue(state.waiting.isEmpty());
    }

    @Test
    public void webSocketHandshakeHeaders() throws Exception {
        TreeMap<String, List<String>> headers = new TreeMap<>();
        // The name and value are split at the colon and the leading space of the value is dropped.
        // A line without a colon is skipped, and a name with nothing after the colon gets an empty
        // list.
        WebBridge.addHeader("Upgrade: websocket", headers);
        WebBridge.addHeader("no colon", headers);
        WebBridge.addHeader("Sec-WebSocket-Protocol:", headers);
        // TreeMap keeps the names sorted, so the string form has a fixed order.
        assertEquals("{Sec-WebSocket-Protocol=[], Upgrade=[websocket]}", headers.toString());
        WebBridge client = new WebBridge(new xb.WebSocketClient(), 0);
        // An empty protocol list passes the check.
        client.verifyProtocol(null, headers);
        WebBridge.addHeader("Sec-WebSocket-Protocol: chat", headers);
        headers.get("Sec-WebSocket-Protocol").remove(0);
        // After a value is added and removed by hand, the check is expected to throw
        // HandshakeException with code 19.
        xb.HandshakeException error = assertThrows(xb.HandshakeException.class, () -> client.verifyProtocol(null, headers));
        assertEquals(19, error.code);
    }
}

/*
 * Checks three modes of ObserverAdapter on NotificationCenter. Kind 0 forwards to an observer held
 * by weak reference and reports a memory leak once that target is gone. Kind 1 dismisses a dialog
 * and tells the screen 100 ms later. Kind 2 turns camera permission answers into either the
 * scanner popup or a scan-closed event in the web view. screen records every notification id into
 * heard, which the asserts count.
 */
package org.telegram.messenger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.web.BrowserWebView;
import org.telegram.ui.web.PermissionHelper;

@RunWith(RobolectricTestRunner.class)
public class ObserverAdapterTest {
    private final ArrayList<Integer> heard = new ArrayList<>();
    private final NotificationObserver screen = (id, account, args) -> heard.add(id);
    private final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

    /**
     * Counts lines under AppLog's tag that start with MEMORY_LEAK, the report written when the
     * adapter's target is gone.
     */
    private static long leaks() {
        return ShadowLog.getLogsForTag(AppLog.TAG).stream().filter(l -> l.msg.startsWith("MEMORY_LEAK")).count();
    }

    @Test
    public void kind0ForwardsToItsTargetAndReleasesItselfOnceTheTargetIsGone() {
        NotificationCenter center = NotificationCenter.getInstance(3);
        ObserverAdapter adapter = new ObserverAdapter(center, screen);
        center.addObserver(adapter, 40);
        center.addObserver(adapter, 41);
        center.postNotificationName(40);
        assertEquals(1, heard.size());
        ((WeakReference<?>) adapter.observerRef).clear();
        center.postNotificationName(41);
        center.postNotificationName(40);
        center.postNotificationName(41);
        // Three posts over both ids give exactly one leak line, so after the first the adapter no
        // longer receives either id.
        assertEquals(1, leaks());
    }

    @Test
    public void kind1ClosesTheDialogOnceAndTellsTheScreen100msLater() {
        ActionDialog dialog = new ActionDialog(activity);
        dialog.show();
        ObserverAdapter adapter = new ObserverAdapter(screen, dialog, 1);
        NotificationCenter center = NotificationCenter.getGlobalInstance();
        center.addObserver(adapter, 273);
        center.addObserver(adapter, 274);
        center.postNotificationName(273);
        // 273 leaves the dialog open; only 274 closes it.
        assertTrue(dialog.isShowing());
        center.postNotificationName(274);
        assertFalse(dialog.isShowing());
        // Nothing reaches the screen at 99 ms; the extra millisecond brings it to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        center.postNotificationName(274);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A second 274 after the dialog is closed adds nothing, so heard still holds one id after
        // 200 ms more.
        assertEquals(1, heard.size());
    }

    @Test
    public void cameraAnswerOpensTheScannerPopupOrClosesTheScan() {
        PermissionHelper helper = new PermissionHelper(new BrowserWebView(activity));
        helper.activity = activity;
        ObserverAdapter adapter = new ObserverAdapter(helper, null, 2);
        NotificationCenter.getGlobalInstance().addObserver(adapter, 306);
        String[] camera = {"android.permission.CAMERA"};
        // Request code 4999 is not the adapter's, so no popup opens; 5000 with a grant opens it.
        activity.onRequestPermissionsResult(4999, camera, new int[] {0});
        assertNull(helper.openedPopup);
        activity.onRequestPermissionsResult(5000, camera, new int[] {0});
        assertTrue(helper.openedPopup.isShowing());
        // Dismissing the popup sends the scan_qr_popup_closed event to the page once the looper
        // runs.
        helper.openedPopup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = helper.webView;
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"scan_qr_popup_closed\""));

        PermissionHelper denied = new PermissionHelper(new BrowserWebView(activity));
        NotificationCenter.getGlobalInstance().addObserver(new ObserverAdapter(denied, null, 2), 306);
        // A denied camera permission opens no popup and sends the closed event at once.
        activity.onRequestPermissionsResult(5000, camera, new int[] {-1});
        assertNull(denied.openedPopup);
        assertTrue(shadowOf((WebView) denied.webView).getLastEvaluatedJavascript().contains("\"scan_qr_popup_closed\""));

        // An interrupted request brings no results and closes the scan too.
        PermissionHelper interrupted = new PermissionHelper(new BrowserWebView(activity));
        NotificationCenter.getGlobalInstance().addObserver(new ObserverAdapter(interrupted, null, 2), 306);
        activity.onRequestPermissionsResult(5000, camera, new int[0]);
        assertTrue(shadowOf((WebView) interrupted.webView).getLastEvaluatedJavascript().contains("\"scan_qr_popup_closed\""));
    }
}

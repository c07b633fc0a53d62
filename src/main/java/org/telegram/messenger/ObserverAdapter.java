/*
 * Adapts notifications into one of three behaviours chosen by kind. Kind 0, built by the
 * two-argument constructor, forwards each notification to a weakly held observer and releases its
 * ObserverHandle once that observer has been collected. Kind 1 dismisses an ActionDialog on
 * notification 274, removes itself and schedules a ReplyTask 100 ms later. Any other kind waits
 * for notification 306 with request code 5000, removes itself, then opens a popup or reports the
 * popup closed.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.PopupHelper;
import org.telegram.ui.ReplyTask;
import org.telegram.ui.web.CameraSession;
import org.telegram.ui.web.PermissionHelper;
import org.telegram.ui.web.WebBridge;

public final class ObserverAdapter implements OnDoneCallback, NotificationObserver {
    // selects how didReceivedNotification handles a notification
    public final int kind;
    public final Object observerRef;
    public final Object owner;

    /**
     * Both Object fields depend on kind: for kind 1, owner must be an ActionDialog; for kinds
     * other than 0 and 1, observerRef must be a PermissionHelper and owner a CameraSession.
     */
    public ObserverAdapter(NotificationObserver notificationObserver, Object handleOrDialog, int kind) {
        this.kind = kind;
        this.observerRef = notificationObserver;
        this.owner = handleOrDialog;
    }

    public ObserverAdapter(NotificationCenter notificationCenter, NotificationObserver target) {
        this.kind = 0;
        // The handle gets this adapter rather than the target, and the target is held weakly, so
        // this adapter does not keep it reachable.
        this.owner = new NotificationHelper.ObserverHandle(notificationCenter, this);
        this.observerRef = new WeakReference(target);
    }

    /**
     * The cast only holds for kind 0, whose owner is an ObserverHandle.
     */
    @Override
    public void onDone() {
        ((NotificationHelper.ObserverHandle) this.owner).release();
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        switch (this.kind) {
            case 0:
                NotificationObserver target = (NotificationObserver) ((WeakReference) this.observerRef).get();
                if (target != null) {
                    target.didReceivedNotification(id, account, args);
                } else {
                    AppLog.debug("MEMORY_LEAK observer " + id + " with destroyed WeakReference");
                    onDone();
                }
                break;
            case 1:
                if (id == 274) {
                    ((ActionDialog) this.owner).dismiss();
                    NotificationCenter.getGlobalInstance().removeObserver(this, id);
                    AndroidUtilities.runOnUIThreadDelayed(new ReplyTask(this, 12), 100L);
                }
                break;
            default:
                PermissionHelper permissionHelper = (PermissionHelper) this.observerRef;
                if (id == 306) {
                    int requestCode = ((Integer) args[0]).intValue();
                    int[] grantResults = (int[]) args[2];
                    // Other request codes are ignored, and the adapter stays registered until
                    // request 5000 is answered.
                    if (requestCode == 5000) {
                        NotificationCenter.getGlobalInstance().removeObserver(this, 306);
                        // 0 is PERMISSION_GRANTED; an empty result array (an interrupted request)
                        // counts as refused.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            Activity activity = permissionHelper.activity;
                            // If the helper's activity is gone, no popup opens and no close event
                            // is sent.
                            if (activity != null) {
                                permissionHelper.openedPopup = PopupHelper.open(activity, 3, new WebBridge(permissionHelper, 0));
                            }
                        } else {
                            permissionHelper.sendEvent((CameraSession) this.owner, "scan_qr_popup_closed", new JSONObject());
                        }
                    }
                }
                break;
        }
    }
}

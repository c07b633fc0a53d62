/*
 * Runs one of many small UI tasks through a single Runnable. The constructor stores a target
 * object and an action code, and run() switches on the code, casts the target to the type that
 * code expects and calls the matching private helper. Codes 0 through 28 each have their own case,
 * and any other code treats the target as a PendingTask. Most helpers make a single call. The
 * larger ones advance a rotating cube's fling and snap animation and post the cube's frame
 * runnable again, or cross-fade a gift backdrop between two image slots. A target whose type does
 * not match its code throws ClassCastException when run.
 */
package app.dispatch4;

import android.animation.ValueAnimator;
import android.opengl.Matrix;

import checks.ActivityChecks;

import java.util.Arrays;

import org.telegram.messenger.AppConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.WebAppOverlay;
import org.telegram.ui.Components.Interpolators;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Stories.ProfileStoriesView;
import org.telegram.ui.ChatsActivity;
import org.telegram.ui.ChatScreen;

public final class ActionRunnable implements Runnable {
    /**
     * Action code that selects the branch in run(); it is fixed at construction, so one instance
     * always performs the same task.
     */
    public final int act;
    /**
     * Object the action works on; its required type depends on act, and for code 12 it is a
     * PopupSheet array.
     */
    public final Object target;

    public ActionRunnable(Object target, int act) {
        this.act   = act;
        this.target = target;
    }

    @Override
    public final void run () {
        switch (act) {
            case 0: ((BackHandler) target).onBackPressed();                              return;
            case 1: selectNftItem(); return;
            case 2: openWalletItem(); return;
            case 3: applyPendingBounds(); return;
            case 4: invalidateFrameDrawable(); return;
            case 5: stepCube(); return;
            case 6: invalidateRefreshView(); return;
            case 7: invalidateOverlayDrawable(); return;
            case 8: switchBackdrop(); return;
            case 9: postAlign(); return;
            case 10: pausePlayback(); return;
            case 11: applyToEditText(); return;
            case 12: dismissSheet(); return;
            case 13: showContactButtonToast(); return;
            case 14: showContactRowToast(); return;
            case 15: closeWebSession(); return;
            case 16: startAnimator(); return;
            case 17: showActionDialog(); return;
            case 18: closeOrHideChats(); return;
            case 19: hideController(); return;
            case 20: postNotification(); return;
            case 21: resumeDialog(); return;
            case 22: resetTracker(); return;
            case 23: refreshTarget(); return;
            case 24: handlePeek(); return;
            case 25: updateStoriesView(); return;
            case 26: switchTab(); return;
            case 27: hideSheet(); return;
            case 28: applyValue(); return;
            // Every code outside 0 to 28, negative ones included, lands here and expects a
            // PendingTask target.
            default: ((controls.PendingTask) target).run(); return;
        }
    }

    private void selectNftItem() {
        org.telegram.ui.Wallet.NftSelection selection = (org.telegram.ui.Wallet.NftSelection) target;
        org.telegram.ui.Wallet.NftPage page = selection.host.page;
        if (page != null) {
            final TL_wallet.nftItem nftItem = selection.item;
            // Selection happens only while the page is shown; a missing or hidden page leaves the
            // item unselected and does nothing else.
            if (page.isShown()) {
                page.select(page.indexOf(nftItem));
            }
        }
    }

    private void openWalletItem() {
        org.telegram.ui.Wallet.ItemOpening opening = (org.telegram.ui.Wallet.ItemOpening) target;
        org.telegram.ui.Wallet.NftPage page = opening.host.page;
        if (page != null) {
            page.open(opening.item);
        }
    }

    private void applyPendingBounds() {
        BoundsLayout a3 = (BoundsLayout) target;
        // Both flags are cleared before applyBounds runs, so the layout reads as not pending while
        // the last recorded edges are applied.
        a3.pendingLayout = false;
        a3.layoutScheduled = false;
        a3.applyBounds(a3.lastLeft, a3.lastTop, a3.lastRight, a3.lastBottom);
    }

    private void invalidateFrameDrawable() {
        ((FrameDrawable) target).invalidateSelf();
    }

    private void stepCube() {
        CubeView cube = (CubeView) this.target;
        boolean animating = false;

        // fling
        CubeInertia flingInertia = cube.inertia;
        // Once an inertia object exists it drives the cube and the free-velocity branch below is
        // skipped, even when the inertia is stopped or has no steps.
        if (flingInertia != null) {
            CubeView mp = flingInertia.cube;
            float[] modelMatrix = flingInertia.fromMatrix;
            if (!flingInertia.stopped) {
                if (flingInertia.stepCount != 0) {
                    if (flingInertia.freeSpin) {
                        mp.applyVelocity();
                    } else {
                        InertiaStep feature = flingInertia.steps.get(flingInertia.stepCount - 1);
                        // Only step kinds whose index is 1, 2 or 3 move the cube; any other kind
                        // leaves the frame unchanged here.
                        int i = enums.EnumIndex.ordinal(feature.kind);
                        if (i == 1 || i == 2) {
                            mp.applyVelocity();
                            // Velocity steps run for a fixed number of frames; when framesLeft
                            // reaches zero the inertia moves on to its next step.
                            flingInertia.framesLeft--;
                            if (flingInertia.framesLeft <= 0) {
                                flingInertia.nextStep();
                            }
                        } else if (i == 3) {
                            // This simplifies to 1 - (framesLeft/totalFrames)^3, a cubic ease that
                            // rises fast and then slows. With totalFrames 10 and framesLeft 5 it
                            // gives 1 - 0.125 = 0.875, so targetProgress is 0.125.
                            float progress = 1.0f - ((float) Math.pow(1.0f - (1.0f - ((float) flingInertia.framesLeft) / ((float) flingInertia.totalFrames)), 3.0d));
                            float targetProgress = 1.0f - progress;

                            // The leftover rotation, scaled by targetProgress and 0.96, is
                            // premultiplied into fromMatrix in place, so the start matrix itself
                            // drifts each frame; tiny angles below 1e-4 are skipped.
                            if (Math.abs(flingInertia.angleX * targetProgress) > 1.0E-4f || Math.abs(flingInertia.angleY * targetProgress) > 1.0E-4f) {
                                float[] translation = new float[16];
                                CubeView.axisRotation(1.0f, 0.0f, (flingInertia.angleX * targetProgress) * 0.96f, translation);
                                CubeView.multiply(translation, modelMatrix, modelMatrix);
                                CubeView.axisRotation(0.0f, 1.0f, (flingInertia.angleY * targetProgress) * 0.96f, translation);
                                CubeView.multiply(translation, modelMatrix, modelMatrix);
                            }

                            float[] target = flingInertia.toMatrix;
                            float[] current = mp.rotationMatrix;
                            for (int m = 0; m < 16; m++) {
                                current[m] = com.google.android.recaptcha.internal.a_2.y(target[m], modelMatrix[m], progress, modelMatrix[m]);
                            }

                            // Element-wise blending of two rotations does not give a rotation, so
                            // the X axis is normalized, Z is rebuilt as X cross Y and normalized,
                            // and Y as Z cross X. Because Z and X are then unit and orthogonal, Y
                            // comes out unit length without a separate normalize.
                            float[] c0 = {current[0], current[1], current[2]};
                            float[] c1 = {current[4], current[5], current[6]};
                            float[] c2 = new float[3];
                            CubeView.normalize(c0);
                            CubeView.cross(c0, c1, c2);
                            CubeView.normalize(c2);
                            CubeView.cross(c2, c0, c1);
                            current[0] = c0[0]; current[1] = c0[1]; current[2] = c0[2];
                            current[4] = c1[0]; current[5] = c1[1]; current[6] = c1[2];
                            current[8] = c2[0]; current[9] = c2[1]; current[10] = c2[2];

                            flingInertia.framesLeft--;
                            if (flingInertia.framesLeft <= 0) {
                                // On the last frame the exact target matrix replaces the blended
                                // one, which removes any rounding drift, and the velocities are
                                // zeroed so the free-spin branch does not keep turning the cube.
                                System.arraycopy(flingInertia.toMatrix, 0, mp.rotationMatrix, 0, 16);
                                mp.velocityX = 0.0f;
                                mp.velocityY = 0.0f;
                                flingInertia.nextStep();
                            }
                        }
                    }
                }
            }
            // Any live inertia, even a stopped one, keeps the cube redrawing every frame.
            animating = true;
        } else {
            // Without inertia the cube keeps coasting only while either velocity component exceeds
            // 1e-4.
            if (Math.abs(cube.velocityX) > 1.0E-4f || Math.abs(cube.velocityY) > 1.0E-4f) {
                cube.applyVelocity();
                animating = true;
            }
        }

        // snap
        if (cube.snapAnimator != null) {
            animating = true;
        }

        if (animating) {
            // depth of each face normal after rotation
            for (int i = 0; i < 6; i++) {
                // The z of each rotated face normal is stored as that face's depth, and the face
                // order is then sorted with a comparator built from the cube.
                Matrix.multiplyMV(cube.projected, 0, cube.rotationMatrix, 0, cube.faceNormals[i], 0);
                cube.faceDepths[i] = cube.projected[2];
            }

            // order faces by depth
            Arrays.sort(cube.faceOrder, new callbacks.Comparators(cube, 6));
            cube.invalidate();
        }

        // The frame loop stops once the cube is detached, because nothing else posts frameRunnable
        // here.
        if (cube.isAttachedToWindow()) {
            AndroidUtilities.runOnUIThreadDelayed(cube.frameRunnable, 16L); // ~60 fps
        }
    }

    private void invalidateRefreshView() {
        ((RefreshView) target).invalidate();
    }

    private void invalidateOverlayDrawable() {
        ((OverlayDrawable) target).invalidateSelf();
    }

    private void switchBackdrop() {
        GiftBackdropView bg = (GiftBackdropView) target;
        var action = bg.switchRunnable;
        var stack = bg.imageViews;
        // The back slot is imageViews[2 - frontIndex] and the front is imageViews[frontIndex + 1].
        // If the back image is not fully shown yet, the switch is retried in 150 ms, and the
        // earlier post is cancelled first so only one retry stays queued.
        if (!stack[2 - bg.frontIndex].getImageReceiver().isFullyShown()) {
            AndroidUtilities.cancelRunOnUIThread(action);
            AndroidUtilities.runOnUIThreadDelayed(action, 150L);
            return;
        }

        // The switch goes on only while the load state has status 1 and the view is attached;
        // otherwise it stops without queueing another run.
        if (bg.loadState == null       || bg.loadState.status != 1 || !bg.isAttachedToWindow()) return;
        AndroidUtilities.cancelRunOnUIThread(action);
        if (bg.switchAnimator != null) {
            bg.switchAnimator.cancel();
            bg.switchAnimator = null;
        }

        // frontIndex toggles between 0 and 1. Going from 0 to 1, index 2 - 1 = 1 is the old front
        // and index 1 + 1 = 2 is the new front, so the new animation takes over the old frame time
        // and the two stay in step.
        bg.frontIndex = 1 - bg.frontIndex;
        var imgReceiver = bg.imageViews[2 - bg.frontIndex].getImageReceiver();
        var oldDrawable = imgReceiver.getAnimation();
        imgReceiver     = bg.imageViews[bg.frontIndex + 1].getImageReceiver();
        var newDrawable = imgReceiver.getAnimation();

        if (newDrawable != null && oldDrawable != null) {
            newDrawable.setFrameTime(false, oldDrawable.getFrameTime());
        }

        // The gift cycler only advances here; its returned value is not used.
        bg.giftCycler.next();
        var slot = bg.frontIndex + 1;
        bg.setBackdrop(slot, bg.backdrops[slot] = (TL_stars.starGiftAttributeBackdrop) bg.backdropCycler.next());
        bg.setPattern(1, (TL_stars.starGiftAttributePattern) bg.patternCycler.next(), true);
        bg.updateColors();

        var has = bg.frontIndex;
        // The animator runs from 0 to 1 when frontIndex becomes 1 and from 1 to 0 when it becomes
        // 0, which fades toward the new front slot over 320 ms.
        bg.switchAnimator = ValueAnimator.ofFloat(1f - has, has);
        bg.switchAnimator.addUpdateListener(new BackdropUpdateListener(bg,2));
        bg.switchAnimator.addListener(  new BackdropSwitchListener(bg   ));
        bg.switchAnimator.setDuration(320);
        bg.switchAnimator.setInterpolator(Interpolators.easeInOut);
        bg.switchAnimator.start();
    }

    private void postAlign() {
        AlignedLayout cmp = (AlignedLayout) target;
        // An alignIndex of -1 means there is no target, so nothing is aligned even when an aligner
        // is present.
        if (cmp.aligner != null && cmp.alignIndex != -1) {
            cmp.trace("POSTED_ALIGN");
            cmp.aligner.apply();
        }
    }

    private void pausePlayback() {
        ((playback.PausableView) target).setPaused(true);
    }

    private void applyToEditText() {
        AndroidUtilities.focusAndShowKeyboard((EditTextBoldCursor) target);
    }

    private void dismissSheet() {
        PopupSheet[] parent = (PopupSheet[]) target;
        // The target is a holder array, so the sheet stored in element 0 when run() executes is
        // the one dismissed; an empty array throws.
        parent[0].dismiss();
    }

    private void showContactButtonToast() {
        feedback.Toasts.show(((ContactButton) target).getContext(), AppConfig.getString(2131744921, null));
    }

    private void showContactRowToast() {
        feedback.Toasts.show(((ContactRow) target).getContext(), AppConfig.getString(2131744921, null));
    }

    private void closeWebSession() {
        // A popup's bridge posts this act too; only a SessionHolder holds a session to close.
        if (!(target instanceof org.telegram.ui.web.SessionHolder)) return;
        webapp.WebSession webViewBridge = (webapp.WebSession) ((org.telegram.ui.web.SessionHolder) target).session;
        WebAppOverlay container = webViewBridge.overlay;
        if (container != null) {
            // The overlay is hidden only when one exists, but the fragment is closed in every case
            // that passes the type check.
            container.hide(true);
        }
        webViewBridge.fragment.close(true);
    }

    private void startAnimator() {
        ((ValueAnimator) target).start();
    }

    private void showActionDialog() {
        webapp.WebClient webViewClient = (webapp.WebClient) target;
        var ac = webViewClient.host.fragment;

        if (ac instanceof ChatScreen) {
            // Inside a ChatScreen the dialog is built with and shown on that same fragment.
            ac.showDialog(new dialogs.ActionDialog(ac, 11, false));
        } else {
            // Outside ChatScreen the dialog is shown on, and built with, LaunchActivity.getLastFragment();
            // a null one shows nothing.
            var lastFragment = LaunchActivity.getLastFragment();
            if (lastFragment != null) {
                lastFragment.showDialog(new dialogs.ActionDialog(lastFragment, 11, false));
            }
        }
    }

    private void closeOrHideChats() {
        var page = ((ChatsActivity) target).page;
        // An open search is closed first; only when no search is open does this hide the page.
        if (page.searching && page.getSearch().isOpen()) {
            page.search.close();
        } else {
            page.setHidden(true, true);
        }
    }

    private void hideController() {
        ((viewer.HideTask) target).controller.toggle(false);
    }

    private void postNotification() {
        var container = ((viewer.NotifyTask) target).state;
        NotificationCenter.getInstance(container.account).postNotificationName(176, container.notificationArgs());
    }

    private void resumeDialog() {
        viewer.ViewerLayout activityLayout = (viewer.ViewerLayout) target;

        var layoutContainer = activityLayout.dialog;
        // Resume runs only with a dialog, a ready layout, a tracker in state 0 and an active
        // LaunchActivity.instance.
        if (layoutContainer == null || !activityLayout.isReady()) {
            return;
        }

        var snap = activityLayout.tracker;
        if (snap == null || snap.state != 0) {
            return;
        }

        if (LaunchActivity.instance != null && ActivityChecks.isActive(LaunchActivity.instance)) {
           layoutContainer.resume();
        }
    }

    private void resetTracker() {
        var snap = ((viewer.ResetTask) target).layout.tracker;
        if (snap == null) return;
        snap.reset();
    }

    private void refreshTarget() {
        ((viewer.RefreshTask) target).target.refresh();
    }

    private void handlePeek() {
        var delegate   = ((viewer.PeekTask) target).host;
        var localViews = delegate.peekDelegate;

        if (localViews != null) {
            if (delegate.pressed || delegate.dragging || delegate.pinching) {
                // During a press, drag or pinch, an active gesture loops the player back, and
                // otherwise lastActionTime is reset to 0.
                if (delegate.gesture.active) {
                    ((viewer.LoopingPlayer) delegate.playerHolder.player).loopBack();
                } else {
                    delegate.lastActionTime = 0L;
                }
            } else {
                var dialogLayout = ((viewer.DialogPeekDelegate) localViews).dialog;
                // With no touch in progress the dialog closes, unless the current peer view is
                // holding or the pager is busy.
                if (dialogLayout.pager.getCurrentPeerView().isHolding(true) || dialogLayout.pager.isBusy(true)) return;
                dialogLayout.close(true);
            }
        }
    }

    private void updateStoriesView() {
        ProfileStoriesView view = (ProfileStoriesView) target;
        AndroidUtilities.redrawStoriesRing(view);
    }

    private void switchTab() {
        var switchTab = ((viewer.TabSwitchTask) target).tab;
        viewer.TabSwitcher.select(switchTab);
    }

    private void hideSheet() {
        viewer.ViewerSheet hoster = (viewer.ViewerSheet) target;
        if (hoster.isShowing()) {
            hoster.hide(true);
        }
    }

    private void applyValue() {
        controls.ValueApplier parent = (controls.ValueApplier) target;
        // pending is cleared only after apply returns, so it stays true while the value is being
        // applied.
        parent.apply(parent.value);
        parent.pending = false;
    }
}

/*
 * Shared animation-end listener for many UI components, where kind picks the target's type and how
 * its finished state is committed. On end, most cases snap the target's progress field to an exact
 * endpoint (1 when show, 0 otherwise), hide views that were animated away, clear animator or
 * animating markers and invalidate so the next draw uses the final values. onAnimationStart adds a
 * keyboard-tap haptic only for kind 3. The target is cast without a check, so it must match the
 * type its kind expects or the callback throws ClassCastException.
 */
package org.telegram.ui.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.HapticFeedbackConstants;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.BrowserFragment;
import org.telegram.ui.Components.ColumnLayoutManager;
import org.telegram.ui.Components.ReactionsLayout;
import org.telegram.ui.FadingView;

import panels.SlidingPanel;

import reactions.ReactionsOverlay;

import viewer.CrossfadeView;
import viewer.PeerViewer;
import viewer.SwitchView;

import selector.GridAdapter;
import selector.GridListView;
import selector.GridPicker;
import selector.SlidingHeader;

import editor.ButtonsPanel;
import editor.CaptionContainer;
import editor.CaptionPanel;
import editor.EditorLayout;
import editor.HintController;
import editor.PopupView;
import editor.ToggleView;
import editor.ToolbarLayout;

public final class ToggleAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Values 0 to 14 each have their own case; any other value, negative included, falls to the
     * default case and is treated as a CaptionContainer.
     */
    public final int kind;
    public final Object target;
    /**
     * Direction the finished animation went: true is the shown or expanded end, which sets
     * progress fields to 1.
     */
    public final boolean show;

    public ToggleAnimatorListener(int kind, Object target, boolean show) {
        this.kind = kind;
        this.target = target;
        this.show = show;
    }

    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                BrowserFragment browserFragment = (BrowserFragment) target;
                View editText = browserFragment.urlEditText;
                // Hiding depends on the fragment's urlEditorShown flag, not on show, so the edit
                // text stays visible whenever the editor is still marked as shown.
                if (!browserFragment.urlEditorShown) {
                    editText.setVisibility(View.GONE);
                }
                // With show the title ends shifted by dp(56) and the actions by dp(112); without
                // it both translations return to 0, matching a progress of 0.
                browserFragment.urlEditorProgress = show ? 1.0f : 0.0f;
                editText.setAlpha(browserFragment.urlEditorProgress);
                browserFragment.applyUrlEditorProgress(browserFragment.urlEditorProgress);
                browserFragment.titleView.setTranslationX(AndroidUtilities.dp(56.0f) * browserFragment.urlEditorProgress);
                browserFragment.actionsView.setTranslationX(AndroidUtilities.dp(112.0f) * browserFragment.urlEditorProgress);
                browserFragment.invalidate();
                return;
            case 1:
                if (!show) {
                    ((SlidingPanel) target).panelView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                ReactionsOverlay overlay = (ReactionsOverlay) target;
                ReactionsLayout pasterview = overlay.reactionsLayout;
                overlay.updateBounds();
                overlay.updateAlpha();
                // Bounds, alpha and state are applied before expandProgress is snapped, so these
                // calls see the value left by the last animated frame.
                ReactionsOverlay.applyState(overlay, show);
                overlay.containerView.invalidateOutline();
                overlay.expandProgress = show ? 1.0f : 0.0f;
                if (show) {
                    overlay.shown = true;
                    overlay.parentView.invalidate();
                }
                // The clamp keeps the value within 0 to 1; here it is always exactly 0 or 1
                // because expandProgress was just snapped.
                pasterview.setCustomEmojiEnterProgress(Utilities.clamp(overlay.expandProgress, 1.0f, 0.0f));
                // Collapse path: the reactions layout is made accessible and drawable again, the
                // overlay's resources are released and a collection is requested from the runtime.
                if (!show) {
                    pasterview.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                    pasterview.setSkipDraw(false);
                    overlay.releaseResources();
                    Runtime.getRuntime().gc();
                    int mode = overlay.mode;
                    boolean emojiBackground = true;
                    // Modes 4 and 5 turn the custom emoji background off; every other mode turns
                    // it on.
                    if (mode == 4 || mode == 5) {
                        emojiBackground = false;
                    }
                    pasterview.setCustomEmojiReactionsBackground(emojiBackground);
                }
                // Cleared after all end-state work, in both directions.
                overlay.animating = false;
                return;
            case 3:
                SwitchView switchView = (SwitchView) target;
                switchView.progress = show ? 1.0f : 0.0f;
                switchView.updateProgress();
                return;
            case 4:
                CrossfadeView crossfadeView = (CrossfadeView) target;
                // Shown leaves the front view fully transparent and the back view at alpha 0;
                // hidden leaves the front opaque and the back at 0.5.
                crossfadeView.frontView.setAlpha(show ? 0.0f : 1.0f);
                crossfadeView.backView.setAlpha(!show ? 0.5f : 0.0f);
                crossfadeView.invalidate();
                return;
            case 5:
                PeerViewer peerViewer = (PeerViewer) target;
                peerViewer.transitionHelper.reset();
                // The offset ends at the panel height when shown and at 0 when hidden, and the
                // animator reference is dropped so a new one can be started.
                peerViewer.offset = show ? peerViewer.metrics.panelHeight : 0.0f;
                View currentPeerView = peerViewer.peersPager.getCurrentPeerView();
                if (currentPeerView != null) {
                    currentPeerView.invalidate();
                }
                peerViewer.containerView.invalidate();
                peerViewer.animator = null;
                return;
            case 6:
                SlidingHeader header = (SlidingHeader) target;
                header.progress = show ? 1.0f : 0.0f;
                // Shown puts the top view at 0 and the bottom view at dp(42); hidden moves the top
                // view to dp(-42) and the bottom view to 0.
                header.topView.setTranslationY(AndroidUtilities.dp(show ? 0.0f : -42.0f));
                header.bottomView.setTranslationY(AndroidUtilities.dp(show ? 42.0f : 0.0f));
                return;
            case 7:
                GridPicker picker = (GridPicker) target;
                ColumnLayoutManager gridManager = picker.gridManager;
                GridListView recyclerlistview = picker.listView;
                GridAdapter adapter = picker.adapter;
                picker.animating = false;
                // The pending column count is committed only when show, and is written to the
                // picker, its settings and SharedConfig so it persists.
                if (show) {
                    int columns = picker.pendingColumns;
                    picker.columns = columns;
                    picker.settings.columnCount = columns;
                    SharedConfig.setGridColumns(columns);
                }
                // The count is read before the refresh; if refreshItems leaves it unchanged only
                // the visible rows are rebound, otherwise the adapter gets a full change
                // notification.
                int count = adapter.itemCount();
                if (show) {
                    gridManager.setColumns(picker.columns);
                    recyclerlistview.refreshItems();
                    if (adapter.itemCount() == count) {
                        AndroidUtilities.updateVisibleRows(recyclerlistview);
                    } else {
                        adapter.notifyChanged();
                    }
                }
                picker.overlayView.setVisibility(View.GONE);
                int position = picker.scrollPosition;
                // A negative scrollPosition means there is no anchor item. Otherwise, when shown,
                // the offset is re-read from the anchor view's top if that view is laid out, and
                // the list scrolls there less its top padding; for example, top 120 with padding
                // 20 scrolls to offset 100.
                if (position >= 0) {
                    if (show) {
                        View itemView = picker.itemLocator.viewAt(position);
                        if (itemView != null) {
                            picker.scrollOffset = itemView.getTop();
                        }
                    }
                    gridManager.scrollToItem(picker.scrollPosition, (-recyclerlistview.getPaddingTop()) + picker.scrollOffset);
                }
                super.onAnimationEnd(animator);
                return;
            case 8:
                ToggleView toggleView = (ToggleView) target;
                toggleView.alphaProgress = show ? 1.0f : 0.0f;
                toggleView.invalidate();
                return;
            case 9:
                CaptionPanel captionPanel = (CaptionPanel) target;
                // The panel and the optional extra view are hidden only on the hide path; cursor
                // drawing is re-enabled on the show path, and onToggled is told the direction
                // either way.
                if (!show) {
                    captionPanel.panelView.setVisibility(View.GONE);
                    View view = captionPanel.extraView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                if (show) {
                    captionPanel.captionEdit.getEditText().setAllowDrawCursor(true);
                }
                captionPanel.onToggled(show);
                return;
            case 10:
                HintController hintController = (HintController) target;
                FadingView fadingView = hintController.view;
                hintController.shownProgress = show ? 1.0f : 0.0f;
                fadingView.invalidate();
                // Visibility follows show, so the view is removed from layout once it has faded
                // out.
                fadingView.setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            case 11:
                if (!show) {
                    ((ToolbarLayout) target).toolbarView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 12:
                if (!show) {
                    ((ButtonsPanel) target).buttonsView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 13:
                EditorLayout editorLayout = (EditorLayout) target;
                // The preview is hidden and released only when hiding; showing needs no end-state
                // work.
                if (!show) {
                    editorLayout.previewView.setVisibility(View.GONE);
                    editorLayout.previewView.release();
                    return;
                }
                return;
            case 14:
                PopupView popupView = (PopupView) target;
                // In this case show true is the branch that hides the popup; the animator
                // reference is cleared in both directions.
                if (show) {
                    popupView.setVisibility(View.GONE);
                }
                popupView.animator = null;
                return;
            default:
                CaptionContainer captionContainer = (CaptionContainer) target;
                // The dim view is hidden only when show is false; dimAnimator is cleared either
                // way so a later toggle starts fresh.
                if (!show) {
                    captionContainer.dimView.setVisibility(View.GONE);
                }
                captionContainer.dimAnimator = null;
                return;
        }
    }

    /**
     * Only kind 3 adds behaviour at start; every kind calls the adapter's default first.
     */
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 3:
                super.onAnimationStart(animator);
                // A failure from performHapticFeedback is swallowed so the animation still starts.
                try {
                    ((SwitchView) target).performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}

package app.dispatch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.editor.MultiAdapter;
import analytics.EventStamp;
import analytics.EventCollector;
import analytics.EventInvoker;
import audio.AudioUtils;
import audio.ReceiverState;
import broadcast.ReceiverUnregister;
import common.Checks;
import common.CountryCodes;
import common.PreferenceStringSaver;
import editor.AnimatorState;
import editor.Component;
import editor.ShapePath;
import editor.Updatable;
import editor.UpdatableHolder;
import editor.ViewHolderTask;
import groupcall.CallMessageHolder;
import items.ItemHolder;
import items.SelectionHolder;
import layouts.InvalidatingLayout;
import media.Constants;
import media.HandlerHolder;
import media.ListenerHolder;
import media.SessionCallback;
import media.SessionState;
import media.WeakTimerRef;
import app.messaging.FirebaseIntentTask;
import meter.AnalyticsHolder;
import meter.BandwidthMetrics;
import meter.ComponentBinding;
import meter.SampleBuffer;
import player.PendingMessage;
import player.PlayerEngine;
import player.PlayerException;
import player.PlayerHolder;
import player.PlayerInternal;
import app.dispatch.ShapeRect;
import support.ReleasableState;
import views.InvalidatableDrawable;
import views.InvalidatingView;
import views.Refreshable;
import views.ViewHolderWrapper;
import visibility.VisibilityController;
import visibility.VisibilityState;

import java.util.ArrayDeque;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BooleanCallback;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.GroupCallMessage;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Cells.CellWithDelegate;
import org.telegram.ui.Cells.ViewCell;

/**
 * Runnable whose action on {@code target} is selected by {@code type}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects which branch run() takes; values 0 to 28 have their own case and any other value,
     * negative ones included, goes to the default branch.
     */
    public final int type;
    /**
     * Cast in run() to the class that the chosen type expects, so a target of the wrong class
     * fails with ClassCastException only when the task runs, not at construction.
     */
    public final Object target;

    /**
     * Only the type code and target are stored; run() later dispatches on both.
     */
    public DispatchRunnable(int i, Object extra, Object target) {
        this.type = i;
        this.target = target;
    }

    /**
     * Same effect as the three-argument constructor, with the target given first and the type code
     * second.
     */
    public DispatchRunnable(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    /**
     * Fixes the type at 18, the branch that clears the holder's player output and calls
     * updateState with zeros.
     */
    public DispatchRunnable(PlayerHolder playerHolder, SurfaceTexture surfaceTexture) {
        this.type = 18;
        this.target = playerHolder;
    }

    /**
     * Joins every queued string into one preference value, appending the separator after each
     * element, so values "a" and "b" with separator "," are stored as "a,b,". The lock on the
     * deque keeps other threads that synchronize on it from changing it while it is being
     * iterated.
     */
    private void persistStrings() {
        PreferenceStringSaver preferenceStringSaver = (PreferenceStringSaver) this.target;
        synchronized ((ArrayDeque) preferenceStringSaver.values) {
            SharedPreferences.Editor editor = ((SharedPreferences) preferenceStringSaver.prefs).edit();
            String key = (String) preferenceStringSaver.key;
            StringBuilder stringBuilder = new StringBuilder();
            for (String value : (ArrayDeque<String>) preferenceStringSaver.values) {
                stringBuilder.append(value);
                stringBuilder.append((String) preferenceStringSaver.separator);
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so this call does not block on I/O.
            editor.putString(key, stringBuilder.toString()).apply();
            return;
        }
    }

    @Override
    public final void run() {
        // Every case returns or throws except case 0, which leaves the switch and reaches the
        // BooleanCallback call at the end.
        switch (this.type) {
            // Although listed first, this branch matches only types with no case label; the
            // delegate is told of the change with false only when both the cell and its delegate
            // are present.
            default: {
                SelectionHolder selectionHolder = (SelectionHolder) ((ItemHolder) this.target).selection;
                CellWithDelegate cell = selectionHolder.cell;
                if (cell != null && cell.getDelegate() != null) {
                    selectionHolder.cell.getDelegate().onCellChanged(selectionHolder.cell, false);
                }
                return;
            }
            case 28: {
                // Shows the soft keyboard for the view stored on the selection holder.
                AndroidUtilities.showKeyboard(((SelectionHolder) this.target).view);
                return;
            }
            case 27: {
                // Does nothing when no updatable is attached.
                Updatable updatable = ((UpdatableHolder) this.target).updatable;
                if (updatable == null) return;
                updatable.update();
                return;
            }
            case 26: {
                ((Component) ((ComponentBinding) this.target).component).controller.delegate.apply();
                return;
            }
            case 25: {
                AnimatorState animatorState = ((ViewHolderTask) this.target).holder;
                // With no shape to settle, only the pending marker is cleared and the rest of the
                // sequence is skipped.
                if (animatorState.shape == null) {
                    animatorState.pending = null;
                    return;
                }
                // The color is read once before any state changes, so the old and new shapes are
                // built with the same color.
                int currentColor = animatorState.colorSource.getCurrentColor();
                animatorState.animateTo(animatorState.baseValue, false, false);
                // A copy of the current rect is passed because rect is replaced a few lines later;
                // the copy keeps the earlier geometry for previousRect.
                ShapeRect previousRect = animatorState.createShape(animatorState.baseValue, currentColor, new RectF(animatorState.rect));
                animatorState.resetState();
                ShapePath shape = animatorState.shape;
                // The shape's bounds and the holder's rect become the same new RectF object.
                shape.setBounds(animatorState.rect = new RectF());
                // The shape computed for the new rect is applied before previousRect; the two
                // applyShape calls run in this order.
                animatorState.applyShape(animatorState.computeRect(shape, currentColor, new RectF(animatorState.rect)), false);
                animatorState.applyShape(previousRect, false);
                animatorState.computeRect(shape, currentColor, null);
                // Shape, progress and pending are cleared last, so a later run with shape null
                // takes the early return above.
                animatorState.shape = null;
                animatorState.progress = 0.0f;
                animatorState.pending = null;
                return;
            }
            case 24: {
                // Schedules an adapter update only when an adapter is attached; otherwise the task
                // does nothing.
                MultiAdapter adapter = ((ViewHolderTask) this.target).holder.adapter;
                if (adapter == null) return;
                adapter.schedulePendingUpdate();
                return;
            }
            case 23: {
                FirebaseIntentTask firebaseIntentTask = (FirebaseIntentTask) this.target;
                // Logs the timed-out intent's action, then calls trySetResult with null on the
                // task's source.
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + firebaseIntentTask.intent.getAction() + " finishing.");
                firebaseIntentTask.source.trySetResult(null);
                return;
            }
            case 22: {
                // Runs persistStrings(), which writes the queued strings to preferences under the
                // deque's lock.
                this.persistStrings();
                return;
            }
            case 21: {
                EventCollector eventDispatcher = (EventCollector) this.target;
                // A fresh stamp is created, sent with code 1028 and an invoker bound to the same
                // stamp, and the queue is flushed right after, so the event does not wait for a
                // later flush.
                EventStamp event = eventDispatcher.createEventStamp();
                eventDispatcher.sendEvent(event, 1028, new EventInvoker(event, 3));
                eventDispatcher.queue.flush();
                return;
            }
            case 20: {
                VisibilityController visibilityController = (VisibilityController) this.target;
                // Only the two animating states change: each is moved to its final state, and any
                // other state is left as it is.
                VisibilityState state = (VisibilityState) visibilityController.state;
                if (state == VisibilityState.STATE_ANIMATING_TO_FULLY_HIDDEN) {
                    visibilityController.transitionTo(VisibilityState.STATE_FULLY_HIDDEN, true);
                    return;
                }
                if (state != VisibilityState.STATE_ANIMATING_TO_FULLY_VISIBLE) return;
                visibilityController.transitionTo(VisibilityState.STATE_FULLY_VISIBLE, true);
                return;
            }
            case 19: {
                PendingMessage pendingMessage = (PendingMessage) this.target;
                try {
                    // On success the branch returns; a PlayerException is logged and rethrown
                    // wrapped in RuntimeException, since run() cannot declare checked exceptions.
                    PlayerInternal.deliverMessage(pendingMessage);
                    return;
                }
                catch (PlayerException playerException) {
                    androidx.media3.common.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playerException);
                    throw new RuntimeException(playerException);
                }
            }
            case 18: {
                PlayerEngine player = ((PlayerHolder) this.target).player;
                // Detaches the player's output first, then passes zeros to updateState.
                player.setOutput(null);
                player.updateState(0, 0);
                return;
            }
            case 17: {
                PlayerEngine playerEngine = (PlayerEngine) this.target;
                SessionState sessionState = playerEngine.audioSessionTracker;
                Context context = playerEngine.context;
                String defaultValue = Constants.DEFAULT_VALUE;
                // A result of -1 is replaced by 0 below, so the comparison and all later uses see
                // 0 instead of -1.
                int sessionId = AudioUtils.getAudioManager(context).generateAudioSessionId();
                if (sessionId == -1) {
                    sessionId = 0;
                }
                // Dereferences the tracker, so a null tracker throws NullPointerException before
                // any handler is read.
                sessionState.getClass();
                Looper looper = Looper.myLooper();
                Object current;
                // The value is read from whichever handler thread is running this task
                if (looper == ((HandlerHolder) sessionState.playbackHandler).looperHandler.getLooper()) {
                    current = sessionState.applied;
                } else {
                    // Any other thread is checked against the release handler's looper before the
                    // pending value is read.
                    Checks.checkState(looper == ((HandlerHolder) sessionState.releaseHandler).looperHandler.getLooper());
                    current = sessionState.pending;
                }
                // Nothing is posted or sent when the id equals the current value; for example, a
                // generated -1 becomes 0 and does nothing if 0 is current.
                if (((Integer) current).intValue() != sessionId) {
                    // The new id is stored as pending, and the same boxed Integer is handed to the
                    // callback.
                    Integer boxedId = (Integer) (sessionState.pending = sessionId);
                    SessionCallback callback = new SessionCallback(sessionState, boxedId, 0);
                    HandlerHolder playbackHandler = (HandlerHolder) sessionState.playbackHandler;
                    // The callback is posted only while the playback handler's thread is alive;
                    // the renderer messages below are sent either way.
                    if (playbackHandler.looperHandler.getLooper().getThread().isAlive()) {
                        playbackHandler.post(callback);
                    }
                    // The same id goes to renderer targets 1 and 2, both with message type 10.
                    playerEngine.sendRendererMessage(1, 10, sessionId);
                    playerEngine.sendRendererMessage(2, 10, sessionId);
                }
                return;
            }
            case 16: {
                BaseFragment baseFragment = (BaseFragment) this.target;
                // Does nothing while the fragment has no parent layout, so inTransition is set
                // only when a chat is actually presented.
                if (baseFragment.getParentLayout() == null) return;
                baseFragment.inTransition = true;
                Bundle bundle = new Bundle();
                bundle.putLong("chat_id", baseFragment.chatId);
                ChatActivity chatActivity = new ChatActivity(bundle);
                // The chat for the fragment's chatId is opened with skipAnimation set, so
                // presentFragment shows it without the opening animation.
                chatActivity.skipAnimation = true;
                baseFragment.presentFragment(chatActivity);
                return;
            }
            case 15: {
                ((ListenerHolder) this.target).getClass();
                return;
            }
            case 14: {
                CallMessageHolder callMessageHolder = (CallMessageHolder) this.target;
                GroupCallMessage message = callMessageHolder.currentMessage;
                if (message != null) {
                    // The first indicator follows the delayed-send flag and the second the
                    // send-error flag; both are updated only while a message is set.
                    callMessageHolder.delayIndicator.setActive(message.isSendDelayed(), true);
                    callMessageHolder.errorIndicator.setActive(callMessageHolder.currentMessage.isSendError(), true);
                }
                return;
            }
            case 13: {
                WeakTimerRef weakTimerRef = (WeakTimerRef) this.target;
                // The holder is only weakly referenced; once it has been collected the update is
                // skipped.
                AnalyticsHolder analyticsHolder = weakTimerRef.reference.get();
                if (analyticsHolder == null) {
                    return;
                }
                int networkType = weakTimerRef.timer.currentState();
                BandwidthMetrics metrics = analyticsHolder.metrics;
                // Every path in this block returns while holding the metrics lock, so phase,
                // counters and buffer change together.
                synchronized (metrics) {
                    int phase = metrics.phase;
                    // Skips when a phase is set and not marked dirty, or when the type is
                    // unchanged and a country code is known; for example, phase 0, new type 2 and
                    // no country code passes both checks.
                    if (phase != 0 && !metrics.dirty) {
                        return;
                    }
                    if (phase == networkType && metrics.countryCode != null) {
                        return;
                    }
                    metrics.phase = networkType;
                    // Types 0, 1 and 8 only record the new phase; all other types also resolve the
                    // country code and report.
                    if (networkType != 1 && networkType != 0 && networkType != 8) {
                        // The country code is resolved only once: from the telephony network
                        // country ISO when a context, service and non-empty value exist, and
                        // otherwise from the default locale.
                        if (metrics.countryCode == null) {
                            Context context = metrics.context;
                            String defaultValue = Constants.DEFAULT_VALUE;
                            TelephonyManager telephonyManager;
                            String networkCountryIso;
                            String countryCode;
                            if (context != null
                                    && (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                countryCode = CountryCodes.normalize(networkCountryIso);
                            } else {
                                countryCode = CountryCodes.normalize(Locale.getDefault().getCountry());
                            }
                            metrics.countryCode = countryCode;
                        }
                        metrics.lastValue = metrics.compute(networkType);
                        metrics.clock.getClass();
                        long now = SystemClock.elapsedRealtime();
                        // Elapsed time counts from lastTime only once started is positive; before
                        // that 0 is reported.
                        int elapsed = metrics.started > 0 ? (int) (now - metrics.lastTime) : 0;
                        metrics.report(metrics.accumulated, elapsed, metrics.lastValue);
                        // The new report time and zeroed counters start the next interval.
                        metrics.lastTime = now;
                        metrics.accumulated = 0L;
                        metrics.bytesOut = 0L;
                        metrics.bytesIn = 0L;
                        SampleBuffer buffer = metrics.buffer;
                        // The sample buffer's items and its index, size and count fields are reset
                        // along with the counters.
                        buffer.items.clear();
                        buffer.index = -1;
                        buffer.size = 0;
                        buffer.count = 0;
                        return;
                    }
                    return;
                }
            }
            case 12: {
                ((InvalidatingLayout) this.target).invalidate();
                return;
            }
            case 11: {
                ((Refreshable) this.target).refresh();
                return;
            }
            case 10: {
                ((InvalidatableDrawable) this.target).invalidateSelf();
                return;
            }
            case 9: {
                ReleasableState releasableState = (ReleasableState) this.target;
                // Clears the four references and the callback held by the target.
                releasableState.primary = null;
                releasableState.secondary = null;
                releasableState.tertiary = null;
                releasableState.quaternary = null;
                releasableState.setCallback(null);
                return;
            }
            case 8: {
                ((InvalidatingView) this.target).invalidate();
                return;
            }
            case 7: {
                // Shows the keyboard for the view held by the wrapped holder.
                AndroidUtilities.showKeyboard(((ViewHolderWrapper) this.target).holder.view);
                return;
            }
            case 6: {
                View view = ((ViewCell) this.target).view;
                // Focus is requested before the keyboard is shown, so the keyboard opens for this
                // view.
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
                return;
            }
            case 5: {
                ReceiverState receiverState = (ReceiverState) this.target;
                // The host is updated only while the receiver state is active.
                if (!receiverState.state.active) return;
                receiverState.owner.host.update(3, false);
                return;
            }
            case 4: {
                ReceiverUnregister receiverUnregister = (ReceiverUnregister) this.target;
                ((Context) receiverUnregister.context).unregisterReceiver((ReceiverState) receiverUnregister.receiver);
                return;
            }
            case 3: {
                // Running with type 3 or type 2 throws NullPointerException.
                throw null;
            }
            case 2: {
                throw null;
            }
            case 1: {
                // Posts notification 121 on the NotificationCenter of the target's account.
                NotificationCenter.getInstance(((FcmState) this.target).accountId).postNotificationName(121);
                return;
            }
            // Type 0 falls out of the switch and reports false to the target's BooleanCallback.
            case 0: 
        }
        ((BooleanCallback) this.target).onResult(Boolean.FALSE);
    }
}

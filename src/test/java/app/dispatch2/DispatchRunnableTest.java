/*
 * Covers DispatchRunnable, a Runnable that performs one action chosen by a kind number on the
 * target it was built with; a three-argument form taking a callback and a form with a null kind
 * appear as well. Each test runs it once or twice and checks the target's fields, views or
 * recorded calls, idling Robolectric's main looper where results arrive through it. Targets range
 * from views and cells to player, metrics, receiver and notification state, so each test sets up
 * only the fields its action reads.
 */
package app.dispatch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.RectF;
import android.os.*;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.voip.GroupCallMessage;
import org.telegram.ui.*;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.*;

import analytics.EventCollector;
import audio.ReceiverState;
import broadcast.ReceiverUnregister;
import common.PreferenceStringSaver;
import editor.*;
import groupcall.CallMessageHolder;
import items.*;
import media.*;
import meter.*;
import player.*;
import visibility.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keyboardOpensForTheTargetsView() {
        // Running it on a cell that wraps an EditText must leave the soft keyboard visible, as
        // reported by the shadow InputMethodManager.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewCell cell = new ViewCell(new EditText(context));
        new DispatchRunnable(cell, 6).run();
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void smallTargetsAreToldToRedrawRefreshUpdateOrReport() {
        // One counter per target; the final check wants each to be exactly 1.
        int[] calls = new int[8];
        new DispatchRunnable((views.InvalidatingView) () -> calls[0]++, 8).run();
        new DispatchRunnable((views.InvalidatableDrawable) () -> calls[1]++, 10).run();
        new DispatchRunnable((views.Refreshable) () -> calls[2]++, 11).run();
        new DispatchRunnable((layouts.InvalidatingLayout) () -> calls[3]++, 12).run();
        editor.UpdatableHolder updatable = new editor.UpdatableHolder();
        // Run before updatable is set, it must do nothing and not throw; only the second run
        // counts.
        new DispatchRunnable(updatable, 27).run();
        updatable.updatable = () -> calls[4]++;
        new DispatchRunnable(updatable, 27).run();
        editor.Component component = new editor.Component();
        component.controller.delegate = () -> calls[5]++;
        meter.ComponentBinding binding = new meter.ComponentBinding();
        binding.component = component;
        new DispatchRunnable(binding, 26).run();
        SelectionHolder selection = new SelectionHolder();
        selection.cell = new CellWithDelegate(context);
        // Counts 1 only if the delegate gets the selected cell itself and animated false, 10
        // otherwise; the BooleanCallback below is scored the same way and must receive false.
        selection.cell.delegate = (cell, animated) -> calls[6] += cell == selection.cell && !animated ? 1 : 10;
        ItemHolder item = new ItemHolder();
        item.selection = selection;
        new DispatchRunnable(item, 40).run();
        new DispatchRunnable(0, null, (org.telegram.messenger.BooleanCallback) r -> calls[7] += Boolean.FALSE.equals(r) ? 1 : 10).run();
        assertEquals("[1, 1, 1, 1, 1, 1, 1, 1]", Arrays.toString(calls));

        support.ReleasableState state = new support.ReleasableState();
        state.primary = state.quaternary = state.callback = "x";
        // Kind 9 releases the state by nulling primary, quaternary and callback; with those gone,
        // kinds 2 and 3 throw NullPointerException on the same state.
        new DispatchRunnable(state, 9).run();
        assertTrue(state.primary == null && state.quaternary == null && state.callback == null);
        assertThrows(NullPointerException.class, () -> new DispatchRunnable(state, 2).run());
        assertThrows(NullPointerException.class, () -> new DispatchRunnable(state, 3).run());
    }

    @Test
    public void shapeAnimationEndsIdleWithTheOldAndNewSnapshotsApplied() {
        AnimatorState state = new AnimatorState();
        state.pending = "task";
        // With no shape set only the pending task is cleared.
        new DispatchRunnable(new ViewHolderTask(state), 25).run();
        assertNull(state.pending);

        state.shape = new ShapePath();
        state.colorSource = () -> 0xff00ff00;
        state.baseValue = 2;
        state.rect = new RectF(0, 0, 10, 10);
        state.progress = 0.5f;
        state.pending = "task";
        // With a shape, two snapshots are applied, the second carrying the rect and the color from
        // colorSource; afterwards value equals baseValue and shape, pending and progress are
        // reset.
        new DispatchRunnable(new ViewHolderTask(state), 25).run();
        assertEquals(new RectF(0, 0, 10, 10), state.applied.get(1).rect);
        assertEquals(0xff00ff00, state.applied.get(1).type);
        assertTrue(state.value == 2 && state.applied.size() == 2 && state.shape == null && state.pending == null && state.progress == 0);
        // Kind 24 on the now idle state only has to run without throwing.
        new DispatchRunnable(new ViewHolderTask(state), 24).run();
    }

    @Test
    public void pushTimeoutFinishesTheTaskAndQueuedStringsAreSaved() {
        app.messaging.FirebaseIntentTask task = new app.messaging.FirebaseIntentTask(new Intent("x"));
        // The second run must not throw although the task is already finished, and the task's
        // source ends successful.
        new DispatchRunnable(task, 23).run();
        new DispatchRunnable(task, 23).run();
        assertTrue(task.source.getTask().isSuccessful());
        PreferenceStringSaver saver = new PreferenceStringSaver();
        SharedPreferences prefs = context.getSharedPreferences("q", 0);
        saver.prefs = prefs;
        saver.key = "topics";
        saver.separator = ",";
        saver.values = new ArrayDeque<>(List.of("a", "b"));
        // Every queued value is written followed by the separator, giving "a,b,".
        new DispatchRunnable(saver, 22).run();
        assertEquals("a,b,", prefs.getString("topics", null));
        EventCollector collector = new EventCollector();
        ArrayList<Integer> kinds = new ArrayList<>();
        collector.queue.listeners.add((stamp, kind) -> kinds.add(kind));
        // Each listener receives kind 3 exactly once.
        new DispatchRunnable(collector, 21).run();
        assertEquals(List.of(3), kinds);
    }

    @Test
    public void visibilityAnimationSettlesOnlyFromAnimatingStates() {
        VisibilityController controller = new VisibilityController(new View(context));
        // An animation toward hidden ends in STATE_FULLY_HIDDEN with the view GONE; one toward
        // visible leaves the view VISIBLE.
        controller.state = VisibilityState.STATE_ANIMATING_TO_FULLY_HIDDEN;
        new DispatchRunnable(controller, 20).run();
        assertSame(VisibilityState.STATE_FULLY_HIDDEN, controller.state);
        assertEquals(View.GONE, controller.view.getVisibility());
        controller.state = VisibilityState.STATE_ANIMATING_TO_FULLY_VISIBLE;
        new DispatchRunnable(controller, 20).run();
        assertEquals(View.VISIBLE, controller.view.getVisibility());
    }

    @Test
    public void playerMessageIsDeliveredAndAFailureRethrown() {
        PendingMessage ok = new PendingMessage((type, payload) -> { }, 1, null);
        new DispatchRunnable(ok, 19).run();
        assertTrue(ok.delivered);
        // A handler failure is rethrown as a RuntimeException whose cause keeps the original
        // message.
        PendingMessage bad = new PendingMessage((type, payload) -> { throw new PlayerException("renderer gone"); }, 1, null);
        assertEquals("renderer gone", assertThrows(RuntimeException.class, () -> new DispatchRunnable(bad, 19).run()).getCause().getMessage());
    }

    @Test
    public void audioSessionIdChangeReachesRenderersAndOutputDetaches() {
        SessionState session = new SessionState();
        session.playbackHandler = new HandlerHolder(new Handler(Looper.getMainLooper()));
        session.releaseHandler = session.playbackHandler;
        // applied starts at -5; after the run and the looper idle, two renderer messages were
        // sent, applied equals pending and the second message carries it in slot 2.
        session.applied = -5;
        PlayerEngine player = new PlayerEngine(context, session);
        new DispatchRunnable(player, 17).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.rendererMessages.size());
        assertEquals(session.pending, session.applied);
        assertEquals(session.applied, player.rendererMessages.get(1)[2]);

        player.setOutput("surface");
        player.updateState(640, 480);
        // With a null kind the holder detaches the output and resets the reported width to 0.
        new DispatchRunnable(new PlayerHolder(player), null).run();
        assertNull(player.output);
        assertEquals(0, player.width);
    }

    @Test
    public void chatOpensWithoutAnimationOnlyFromAPresentedScreen() {
        BaseFragment fragment = new BaseFragment();
        fragment.chatId = 77;
        // Without a parent activity nothing opens and no transition starts; with one, a
        // ChatActivity for chat 77 is presented with skipAnimation set.
        new DispatchRunnable(fragment, 16).run();
        assertFalse(fragment.inTransition);
        LaunchActivity activity = org.robolectric.Robolectric.buildActivity(LaunchActivity.class).setup().get();
        fragment.parentActivity = activity;
        new DispatchRunnable(fragment, 16).run();
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        assertTrue(fragment.inTransition && chat.skipAnimation);
        assertEquals(77, chat.arguments.getLong("chat_id"));
    }

    @Test
    public void callMessageBadgesFollowItsSendState() {
        CallMessageHolder holder = new CallMessageHolder(context);
        // With no current message yet the run must not throw; with sendState 2 the delay indicator
        // is hidden and the error indicator shown.
        new DispatchRunnable(holder, 14).run();
        holder.currentMessage = new GroupCallMessage();
        holder.currentMessage.sendState = 2;
        new DispatchRunnable(holder, 14).run();
        assertEquals(View.GONE, holder.delayIndicator.getVisibility());
        assertEquals(View.VISIBLE, holder.errorIndicator.getVisibility());
    }

    @Test
    public void networkChangeReportsTheEstimateAndResetsCounters() {
        // The country ISO "de" from the telephony shadow is expected upper-cased as "DE" after the
        // second run.
        shadowOf((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
        BandwidthMetrics metrics = new BandwidthMetrics(context);
        metrics.accumulated = 5000;
        metrics.buffer.items.add("sample");
        WeakTimerRef ref = new WeakTimerRef(new AnalyticsHolder(metrics));
        ref.timer.networkType = 1;
        // The first run, with networkType 1, only moves phase to 1 and reads no country code.
        new DispatchRunnable(ref, 13).run();
        assertEquals(1, metrics.phase);
        assertNull(metrics.countryCode);
        metrics.dirty = true;
        ref.timer.networkType = 5;
        // With dirty set and networkType 5, the accumulated 5000 bytes and the compute(5) estimate
        // are reported, then the byte counter returns to 0 and the sample buffer is emptied with
        // index -1.
        new DispatchRunnable(ref, 13).run();
        assertEquals("DE", metrics.countryCode);
        assertEquals(5000, metrics.reportedBytes);
        assertEquals(metrics.compute(5), metrics.reportedEstimate);
        assertEquals(0, metrics.accumulated);
        assertEquals(-1, metrics.buffer.index);
        assertTrue(metrics.buffer.items.isEmpty());
    }

    @Test
    public void audioReceiverUpdatesItsHostWhileActiveAndUnregisters() {
        ReceiverState receiver = new ReceiverState();
        int[] updates = {0};
        receiver.owner.host = (reason, force) -> updates[0] += reason;
        // Only the reasons handed to host are summed; across the inactive and active runs they
        // must total 3.
        new DispatchRunnable(receiver, 5).run();
        receiver.state.active = true;
        new DispatchRunnable(receiver, 5).run();
        assertEquals(3, updates[0]);

        context.registerReceiver(receiver, new IntentFilter("app.test.ROUTE"), Context.RECEIVER_NOT_EXPORTED);
        ReceiverUnregister unregister = new ReceiverUnregister();
        unregister.context = context;
        unregister.receiver = receiver;
        // After the run no receiver remains registered for the test action.
        new DispatchRunnable(unregister, 4).run();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("app.test.ROUTE")).isEmpty());
    }

    @Test
    public void pushForAnAccountIsPostedToItsObservers() {
        ArrayList<Integer> got = new ArrayList<>();
        NotificationCenter.getInstance(3).addObserver((id, account, args) -> got.add(account), 121);
        // An FcmState for account 3 must reach an observer of id 121 on account 3's
        // NotificationCenter; the looper idle delivers the post.
        new DispatchRunnable(new FcmState(3), 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3), got);
    }
}

/*
 * Robolectric tests that build TaggedDispatcher around many kinds of target and check that each
 * callback it implements reaches that target. The constructor argument (an int tag, a String
 * array, a boolean, or a lone lambda) selects which target and behaviour a test exercises. Tests
 * assert on the target's fields, on values captured by lambdas, and on parcels recorded by fake
 * binders. Delays such as the fingerprint help timeout are measured with idle, which this class
 * also shares with the editor test.
 */
package app.dispatch3;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.view.Surface;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.biometric.FingerprintDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;
import androidx.fragment.app.y_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.h1_2;
import com.google.android.gms.common.api.internal.q0_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import e3.SegmentIndex;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.PendingEvent;

@RunWith(RobolectricTestRunner.class)
public class TaggedDispatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every main-looper task due within the given span of simulated time. It is
     * package-visible and static so TaggedDispatcherEditorTest can import it.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void listenerHolderChecksTheListenerFirst() {
        ListenerHolder holder = TaggedDispatcher.createListenerHolder(Looper.getMainLooper(), "l", "key");
        assertEquals("key", holder.key);
        try {
            // Both the looper and the listener are null, so the listener's message shows the
            // listener is checked before the looper.
            TaggedDispatcher.createListenerHolder(null, null, "key");
            fail();
        }
        catch (NullPointerException e) {
            assertEquals("Listener must not be null", e.getMessage());
        }
    }

    @Test
    public void connectionCallbacksRecordTheResultAndAlternateSuspension() {
        h1_2 holder = new h1_2();
        // Slot 0 receives what the holder's d callback gets; slot 1 receives what b's A gets. The
        // -1 values mark slots never reached.
        int[] codes = {-1, -1};
        holder.d = cause -> codes[0] = cause;
        holder.b = new q0_2() {
            public void A(int code) { codes[1] = code; }
            public void L(Bundle bundle) { }
            public void s(m6.ConnectResult result) { }
        };
        TaggedDispatcher dispatcher = new TaggedDispatcher(holder, 0);
        // The first suspension reaches d and sets n. The second, with n set, reaches b's A and
        // clears m, so 3 and 4 land in different slots.
        dispatcher.A(3);
        assertTrue(holder.n);
        holder.m = m6.ConnectResult.SUCCESS;
        dispatcher.A(4);
        assertArrayEquals(new int[]{3, 4}, codes);
        assertNull(holder.m);
        // L with a null bundle records SUCCESS, and s records the result it is given, in call
        // order.
        dispatcher.L(null);
        m6.ConnectResult failed = new m6.ConnectResult(8);
        dispatcher.s(failed);
        assertEquals(Arrays.asList(m6.ConnectResult.SUCCESS, failed), holder.results);
    }

    @Test
    public void weakListenerIsToldWhileHeld() {
        int[] calls = {0};
        // invokeWeakTarget calls the lambda once while the test still holds it strongly.
        new TaggedDispatcher(() -> calls[0]++).invokeWeakTarget();
        assertEquals(1, calls[0]);
    }

    @Test
    public void intentSenderResultGoesToTheFragmentThatLaunchedIt() {
        FragmentManager manager = new FragmentManager();
        List<Object> got = new ArrayList<>();
        manager.c.active.put("w1", new Fragment("w1") {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                got.addAll(Arrays.asList(requestCode, resultCode, data));
            }
        });
        // Queued entries are consumed in order, one per result. "gone" has no active fragment, so
        // the first result is delivered nowhere. The second reaches w1 with request code 7, and
        // the third finds the queue empty.
        manager.C.add(new y_2("gone", 1));
        manager.C.add(new y_2("w1", 7));
        TaggedDispatcher dispatcher = new TaggedDispatcher(manager, 4);
        Intent data = new Intent();
        dispatcher.onActivityResult(new ActivityResult(-1, data));
        assertTrue(got.isEmpty());
        dispatcher.onActivityResult(new ActivityResult(-1, data));
        assertEquals(Arrays.asList(7, -1, data), got);
        dispatcher.onActivityResult(new ActivityResult(-1, data));
        assertEquals(3, got.size());
    }

    @Test
    public void externalOfferResultIsSentAndTheActivityFinishes() {
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class).setup().get();
        Object[] got = new Object[2];
        // N is the receiver the activity answers through; a null handler makes ResultReceiver call
        // onReceiveResult directly.
        activity.N = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle bundle) {
                got[0] = code;
                got[1] = bundle;
            }
        };
        // The result code is 0, yet the receiver gets the RESPONSE_CODE extra (3). The bundle
        // carries an INTERNAL_LOG_ERROR_REASON of 134.
        new TaggedDispatcher(activity, 0).onActivityResult(new ActivityResult(0, new Intent().putExtra("RESPONSE_CODE", 3)));
        assertEquals(3, got[0]);
        assertEquals(134, ((Bundle) got[1]).getInt("INTERNAL_LOG_ERROR_REASON"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingFragmentActionsRun() {
        FragmentManager manager = new FragmentManager();
        int[] runs = {0};
        manager.pendingActions.add(() -> runs[0]++);
        // execPendingActions on the wrapper runs the manager's queued action exactly once.
        new TaggedDispatcher(new o_2(manager), 0).execPendingActions();
        assertEquals(1, runs[0]);
    }

    @Test
    public void fingerprintHelpShowsThenRevertsAfterTwoSeconds() {
        FingerprintDialogFragment dialog = new FingerprintDialogFragment(app, "Touch");
        // The help text replaces the prompt at once. It is still shown at 1999 ms and reverts to
        // "Touch" at exactly 2000 ms.
        new TaggedDispatcher(dialog, 0).onChanged("Try again");
        assertEquals("Try again", dialog.F0.getText().toString());
        idle(1999);
        assertEquals("Try again", dialog.F0.getText().toString());
        idle(1);
        assertEquals("Touch", dialog.F0.getText().toString());
    }

    /** The service's answer on a call's callback binder: a success status, then the value. */
    private static void answer(IBinder callback, Object value) throws Exception {
        Parcel data = Parcel.obtain();
        // Status 0 comes first, then the value in writeValue form. The position is rewound so the
        // callback reads from the start.
        data.writeInt(0);
        data.writeValue(value);
        data.setDataPosition(0);
        // Sent one-way with no reply parcel; the parcel is recycled right after, since nothing
        // else holds it.
        callback.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        data.recycle();
    }

    /** A remote binder that records the transaction code, the flags and what the parcel held. */
    private static Binder recorder(String descriptor, List<Object> got) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws if the caller wrote a different descriptor, so a
                // mismatched interface name fails the test.
                data.enforceInterface(descriptor);
                // Every call records its code, flags and callback binder at indices 0 to 2. The
                // test later answers through that binder.
                got.addAll(Arrays.asList(code, flags, data.readStrongBinder()));
                // Calls made without a reply parcel carry a string array; calls with one carry an
                // int and two strings, and get an empty success reply.
                if (reply == null) {
                    got.add(Arrays.asList(data.createStringArray()));
                } else {
                    got.addAll(Arrays.asList(data.readInt(), data.readString(), data.readString()));
                    reply.writeNoException();
                }
                return true;
            }
        };
    }

    @Test
    public void remoteCallsWriteTheirParcelsInOrderAndTheAnswerCompletesTheTask() throws Exception {
        List<Object> got = new ArrayList<>();
        c8.RecaptchaClient recaptcha = new c8.RecaptchaClient();
        recaptcha.service = new c8.RecaptchaService(recorder("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService", got));
        TaskCompletionSource source = new TaskCompletionSource();
        // Tag 8 makes a two-way call with code 2 and flags 0. The task completes only when
        // answer() writes "token" back through the recorded callback.
        new TaggedDispatcher(new n8.RecaptchaRequest("site", "login"), 8).accept(recaptcha, source);
        assertEquals(Arrays.asList(2, 0), got.subList(0, 2));
        answer((IBinder) got.get(2), "token");
        assertEquals("token", source.getTask().getResult());
        // The request parcel held 1, then the site key and the action, in that order.
        assertEquals(Arrays.asList(1, "site", "login"), got.subList(3, 6));

        got.clear();
        i6.CastClientImpl cast = new i6.CastClientImpl();
        cast.service = new i6.CastServiceProxy(recorder("com.google.android.gms.cast.internal.ICastService", got));
        TaskCompletionSource castSource = new TaskCompletionSource();
        // The String array form makes a one-way call with code 7, and the array itself is what the
        // parcel carries.
        new TaggedDispatcher(new i6.CastApiClient(), new String[]{"a", "b"}).accept(cast, castSource);
        assertEquals(Arrays.asList(7, IBinder.FLAG_ONEWAY), got.subList(0, 2));
        answer((IBinder) got.get(2), 5);
        assertEquals(5, castSource.getTask().getResult());
        assertEquals(Arrays.asList("a", "b"), got.get(3));
    }

    @Test
    public void searchRunsTheLastQueryAgainAtTheServerAndShowsItsAnswer() throws InterruptedException {
        ConnectionsManager server = ConnectionsManager.getInstance(7);
        // The fake answer concatenates query, add_offset, "@", peer user id, "#" and top_msg_id.
        // For the values below that gives "cats20@42#3".
        server.registerAnswer(TLRPC.TL_messages_search.class, request -> {
            TLRPC.TL_messages_search search = (TLRPC.TL_messages_search) request;
            TLRPC.TL_messages_messages answer = new TLRPC.TL_messages_messages();
            answer.messages.add(new TLRPC.TL_message());
            answer.messages.get(0).message = search.q + search.add_offset + "@" + search.peer.user_id + "#" + search.top_msg_id;
            return answer;
        });
        bf.QueryController controller = new bf.QueryController(app, 7);
        TaggedDispatcher dispatcher = new TaggedDispatcher(controller, 0);
        // An empty result list sends no request, so sentRequests stays empty.
        dispatcher.onResultsLoaded(new ArrayList());
        assertTrue(server.sentRequests.isEmpty());
        controller.lastQuery = "cats";
        controller.queryOffset = 20;
        controller.queryPeer = 42;
        controller.queryScope = 3;
        // onStateChanged(1) re-sends the last query with its offset, peer and scope.
        dispatcher.onStateChanged(1);
        CountDownLatch answered = new CountDownLatch(1);
        // The latch counts down when the stage queue reaches it; the test relies on the queue
        // running earlier work first. idle(0) then runs the main-thread update that fills
        // resultsView.
        Utilities.stageQueue.postRunnable(answered::countDown);
        answered.await(5, TimeUnit.SECONDS);
        idle(0);
        assertEquals("cats20@42#3", ((TextView) controller.resultsView.getChildAt(0)).getText().toString());
    }

    @Test
    public void videoFrameEventsNeedAnOutputSurface() {
        c3.UpdateTask task = new c3.UpdateTask();
        TaggedDispatcher dispatcher = new TaggedDispatcher(task, 0);
        // With no output surface, all three frame events leave the task untouched.
        dispatcher.onFrameDropped();
        dispatcher.onFirstFrameRendered();
        dispatcher.onFrameAvailable();
        assertEquals(0, task.droppedFrames);
        assertFalse(task.firstFrameRendered);
        task.outputSurface = new Surface(new SurfaceTexture(0));
        int[] frames = {0};
        task.frameCallback = () -> frames[0]++;
        // Once a surface and frame callback exist, each event acts once. The dropped count becomes
        // 1, the renderer takes the surface, the first-frame flag is set, and the callback runs
        // once.
        dispatcher.onFrameDropped();
        dispatcher.onFirstFrameRendered();
        dispatcher.onFrameAvailable();
        assertEquals(1, task.droppedFrames);
        assertSame(task.outputSurface, task.renderer.surface);
        assertTrue(task.firstFrameRendered);
        assertEquals(1, frames[0]);
    }

    @Test
    public void loadCompletesOnlyWhileGuardedAndFailuresAreNotRetried() {
        n2.LoadTracker tracker = new n2.LoadTracker();
        TaggedDispatcher dispatcher = new TaggedDispatcher(tracker, 0);
        // While LoadGuard.active is true, the load completes.
        dispatcher.onLoadDone(null, 0, 0);
        assertTrue(tracker.completed);
        // The flag is static and shared, so the finally block restores it for later tests. With it
        // false, completion is refused and the stored error wraps a
        // ConcurrentModificationException.
        b3.LoadGuard.active = false;
        try {
            n2.LoadTracker late = new n2.LoadTracker();
            new TaggedDispatcher(late, 0).onLoadDone(null, 0, 0);
            assertFalse(late.completed);
            assertTrue(late.result.error.getCause() instanceof ConcurrentModificationException);
        }
        finally {
            b3.LoadGuard.active = true;
        }
        IOException error = new IOException("x");
        // A failure is never retried: onLoadFailed returns NO_RETRY and keeps the IOException as
        // the tracker's error.
        assertSame(a3.LoadRunner.NO_RETRY, dispatcher.onLoadFailed(null, 0, 0, error, 5));
        assertSame(error, tracker.result.error);
    }

    @Test
    public void castLaunchResultReachesTheController() {
        f6.CastController controller = new f6.CastController();
        Task task = Tasks.forResult("ok");
        // The completed task is stored under the "launchApplication" key.
        new TaggedDispatcher(new f6.LaunchTask(controller), 0).onComplete(task);
        assertSame(task, controller.results.get("launchApplication"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void castArtworkIsLetterboxedToSixteenByNine() {
        h6.ArtworkLoader loader = new h6.ArtworkLoader();
        TaggedDispatcher dispatcher = new TaggedDispatcher(loader, 0);
        // A 160x60 source letterboxed to 16:9 gives 160x90. The (90 - 60) / 2 = 15 padding rows
        // put the red band at rows 15 through 74, with transparent pixels (0) at rows 14 and 75.
        Bitmap source = Bitmap.createBitmap(160, 60, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        dispatcher.onBitmapLoaded(source);
        Bitmap result = loader.delivered[0];
        assertEquals(160, result.getWidth());
        assertEquals(90, result.getHeight());
        assertEquals(0, result.getPixel(80, 14));
        assertEquals(Color.RED, result.getPixel(80, 15));
        assertEquals(Color.RED, result.getPixel(80, 74));
        assertEquals(0, result.getPixel(80, 75));
        // A null bitmap is passed on as null.
        dispatcher.onBitmapLoaded(null);
        assertNull(loader.delivered[0]);
    }

    @Test
    public void webViewProviderCallsGoToTheFactory() {
        // createWebView returns the dispatcher's wrapper, and calls on it reach this handler, so
        // toString() gives "web:toString".
        InvocationHandler handler = (proxy, method, args) -> "web:" + method.getName();
        TaggedDispatcher dispatcher = new TaggedDispatcher(new WebViewProviderFactoryBoundaryInterface() {
            public String[] getSupportedFeatures() { return new String[]{"F1"}; }
            public Object createWebView(android.webkit.WebView view) { return handler; }
            public Object getStatics() { return null; }
        }, 0);
        assertArrayEquals(new String[]{"F1"}, dispatcher.supportedFeatures());
        assertEquals("web:toString", dispatcher.createWebView(null).toString());
        assertNull(dispatcher.getStatics());
    }

    /**
     * The same zero-filled array is passed for both long[] arguments.
     */
    private static SegmentIndex index(int[] sizes, long... timesUs) {
        long[] offsets = new long[sizes.length];
        return new SegmentIndex(sizes, offsets, offsets, timesUs);
    }

    @Test
    public void chunkIndexesMergeFirstComeOncePerStartTime() {
        // Entries are kept first come, one per start time. The {9} entry at time 0 is dropped
        // because time 0 is already taken, and the empty index adds nothing, giving sizes 3, 4, 7
        // at times 0, 5, 10.
        TaggedDispatcher merger = new TaggedDispatcher(15);
        merger.addEntry(index(new int[]{3, 4}, 0, 5));
        merger.addEntry(index(new int[]{9}, 0));
        merger.addEntry(index(new int[0]));
        merger.addEntry(index(new int[]{7}, 10));
        SegmentIndex merged = merger.merge();
        assertArrayEquals(new int[]{3, 4, 7}, merged.sizes);
        assertArrayEquals(new long[]{0, 5, 10}, merged.timesUs);
        // A merger with no entries produces a zero-length index rather than failing.
        assertEquals(0, new TaggedDispatcher(15).merge().sizes.length);
    }

    @Test
    public void mapEntriesAreJoinedWithTheSeparator() throws IOException {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        TaggedDispatcher joiner = new TaggedDispatcher(new bc.TextJoiner(", "), 0);
        StringBuilder out = new StringBuilder();
        // An empty iterator appends nothing.
        joiner.appendEntries(out, map.entrySet().iterator());
        assertEquals("", out.toString());
        map.put("a", 1);
        map.put("b", 2);
        // Each entry is written as key=value with the separator only between entries. Because out
        // was still empty, the result is exactly "a=1, b=2".
        joiner.appendEntries(out, map.entrySet().iterator());
        assertEquals("a=1, b=2", out.toString());
    }

    @Test
    public void registryListenersAreNotifiedUnlessEntriesArePending() {
        g6.ListenerRegistry registry = new g6.ListenerRegistry();
        int[] calls = {0};
        registry.listeners.add(() -> calls[0]++);
        registry.listeners.add(() -> calls[0]++);
        TaggedDispatcher dispatcher = new TaggedDispatcher(registry, 0);
        // With nothing pending, every listener is called once.
        dispatcher.dispatchPending();
        assertEquals(2, calls[0]);
        registry.pending.add("x");
        // A String pending entry makes dispatchPending throw ClassCastException.
        assertThrows(ClassCastException.class, dispatcher::dispatchPending);
    }

    @Test
    public void eventIsPostedToTheFragmentsAccount() {
        app.dispatch2.AccountFragment fragment = new app.dispatch2.AccountFragment();
        fragment.currentAccount = 2;
        Object[] got = new Object[1];
        int id = NotificationCenter.messagesDidLoad;
        NotificationCenter.getInstance(2).addObserver((event, account, args) -> got[0] = account + ":" + args[0], id);
        // The event goes to the NotificationCenter of the fragment's account (2), not account 0.
        // idle(0) lets the delivery run.
        new TaggedDispatcher(fragment, 0).postEvent(new PendingEvent(id, "x"));
        idle(0);
        assertEquals("2:x", got[0]);
    }

    @Test
    public void constantCallbacksAnswerTheirDefaults() {
        // Every callback here returns a fixed answer: false for the boolean checks except
        // isAllowed, and null for both caches.
        TaggedDispatcher dispatcher = new TaggedDispatcher(0, false);
        dispatcher.onDismiss();
        dispatcher.onCancel();
        assertFalse(dispatcher.isLocked() || dispatcher.isReadOnly() || dispatcher.canRemove(null) || dispatcher.canMove(null) || dispatcher.onCloseRequested(true));
        assertTrue(dispatcher.isAllowed(1));
        assertNull(dispatcher.getCache());
        assertNull(dispatcher.getPendingCache());
    }
}

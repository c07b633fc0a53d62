/*
 * Exercises DispatchAdapter, one class built from a kind number, a target and an argument that
 * answers many callback interfaces: Task completion, failure and continuation, component creation,
 * analytics invocation, player consumers, session tasks, span results, dialog clicks, sticker and
 * location updates and biometric results. Each test builds an adapter, calls one interface method
 * and checks what changed on the target or in values the test records. Direct executors and idling
 * of Robolectric's main looper make asynchronous effects land before the assertions.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.*;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.text.SpannableString;
import android.view.Surface;
import android.os.CancellationSignal;
import android.util.SparseArray;
import android.widget.EditText;
import androidx.media3.common.*;
import androidx.media3.exoplayer.analytics.*;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import app.channels.PublicLinksLimitSheet;
import app.common.MutablePair;
import app.credentials.exceptions.*;
import app.credentials.publickey.*;
import app.credentials.signin.*;
import app.dispatch2.*;
import app.chat.SpanReceiver;
import app.legacy.*;
import app.text.SpanConsumer;
import app.messaging.*;
import app.platforminfo.LibraryVersion;
import app.registrar.VersionExtractor;
import app.stories.SegmentedImageView;
import app.ui.*;
import app.views.*;
import com.google.android.gms.common.api.*;
import com.google.android.gms.tasks.*;
import com.google.common.util.concurrent.*;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.concurrent.*;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.telegram.messenger.*;
import org.telegram.tgnet.*;
import org.telegram.tgnet.tl.*;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.Cells.StickerValueCell;
import org.telegram.ui.LocationActivity;

@RunWith(RobolectricTestRunner.class)
public class DispatchAdapterTest {
    /**
     * Robolectric application context, shared by the views, the component lookup in platformValue
     * and the ApplicationInfo read in the first test.
     */
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Shorthand for the three-argument constructor; tests that need the other constructor forms
     * call them directly.
     */
    static DispatchAdapter d(int kind, Object target, Object arg) {
        return new DispatchAdapter(kind, target, arg);
    }

    /**
     * The adapter's own kind is 0 here; the kind passed in goes to VersionExtractor instead, and
     * create gets a lookup that answers every requested type with the context, so the result is
     * the LibraryVersion whose value the extractor produced.
     */
    String platformValue(int kind) {
        return ((LibraryVersion) d(0, "n", new VersionExtractor(kind)).create(type -> context)).value;
    }

    @Test
    public void platformInfoAndMessagingRequests() throws Exception {
        var request = new IntentRequest();
        // The Task handed to onComplete has failed, yet the request still finishes with this
        // intent, so completion does not depend on the task succeeding.
        var intent = new Intent("done");
        d(0, request, intent).onComplete(Tasks.forException(new Exception()));
        assertSame(intent, request.finishedWith);
        // Only two extractors are pinned: one yields empty text under Robolectric, the other the
        // app's targetSdkVersion as decimal text.
        assertEquals("", platformValue(9));
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), platformValue(7));
        var owner = new RequestDeduplicator();
        // then must drop the key it was built with from pendingRequests and return the very same
        // Task, so later continuations still see the original result.
        owner.pendingRequests.put("k", 1);
        Task<Object> task = Tasks.forResult("token");
        assertSame(task, d(0, owner, "k").then(task));
        assertTrue(owner.pendingRequests.isEmpty());
    }

    @Test
    public void credentialAndSegmentationFailures() {
        // Mapped errors are appended in call order, so the indexes asserted below follow the order
        // of the three failures.
        var errors = new ArrayList<Exception>();
        var signIn = new BeginSignInController();
        // A direct executor makes the controller's callback run inside onFailure, so errors is
        // filled without any looper step.
        signIn.executor = Runnable::run;
        signIn.callback = errors::add;
        // The assertions pin the mapping: status 7 on this sign-in path gives a GetCredentialError
        // of type 2, and a plain RuntimeException on the passkey path gives a
        // CreateCredentialError of type 5.
        d(4, signIn, null).onFailure(new ApiException(new Status(7)));
        var passkey = new PublicKeyCredentialController();
        passkey.executor = Runnable::run;
        passkey.callback = errors::add;
        d(8, passkey, null).onFailure(new RuntimeException("x"));
        assertEquals(2, ((GetCredentialError) errors.get(0)).type);
        assertEquals(5, ((CreateCredentialError) errors.get(1)).type);
        var signal = new CancellationSignal();
        // Four-argument form with a null first argument and a CancellationSignal; an ApiException
        // with status 16 maps to GetCredentialError type 0.
        new DispatchAdapter(null, signal, (Executor) Runnable::run, errors::add).onFailure(new ApiException(new Status(16)));
        assertEquals(0, ((GetCredentialError) errors.get(2)).type);
        var view = new SegmentedImageView(context);
        view.segmenting = true;
        // A failure asking for the optional segmentation module must both stop segmenting and mark
        // segmentation as failed.
        d(0, view, null).onFailure(new app.mlkit.MlKitException("segmentation optional module to be downloaded"));
        assertTrue(!view.segmenting && view.segmentationFailed);
    }

    @Test
    public void analyticsAndSessionJobs() throws Exception {
        var collector = new DefaultAnalyticsCollector();
        // invoke looks up the EventTime stored under each flag of the FlagSet and hands them to
        // onEvents as a SparseArray in the pair's second slot.
        EventTime time = new EventTime();
        collector.eventTimes.put(3, time);
        Object[] got = new Object[3];
        AnalyticsListener listener = new AnalyticsListener() {
            @Override public void onEvents(Player p, MutablePair e) { got[0] = e; }
            @Override public void onRenderedFirstFrame(EventTime t) { got[1] = t; }
        };
        d(0, collector, null).invoke(listener, new FlagSet.Builder().add(3).build());
        assertSame(time, ((SparseArray<?>) ((MutablePair) got[0]).second).get(3));
        // Flag 4 has no stored EventTime and invoke then throws NullPointerException, so each flag
        // passed needs an entry in eventTimes.
        assertThrows(NullPointerException.class, () -> d(0, collector, null).invoke(listener, new FlagSet.Builder().add(4).build()));
        // Constructor form with an EventTime and a long; its invoke reports onRenderedFirstFrame
        // with that same EventTime.
        new DispatchAdapter(time, null, 5L).invoke(listener);
        assertSame(time, got[1]);
        var ctrl = new ControllerInfo();
        MediaSessionImpl session = new MediaSessionImpl();
        // Slots record what each player handler received: 0 track parameters, 1 first removed
        // index, 2 video output or "none" once cleared, 3 prepare, 4 playWhenReady.
        Object[] sent = new Object[5];
        PlayerWrapper player = session.playerWrapper = new PlayerWrapper(new SimpleBasePlayer(Looper.getMainLooper()) {
            @Override protected State getState() {
                // A two-item playlist, "a" then "b", with all commands available, so removal by
                // media id and the other calls below have something to act on.
                List<MediaItemData> items = new ArrayList<>();
                for (String id : new String[] {"a", "b"}) items.add(new MediaItemData.Builder(id).setMediaItem(new MediaItem.Builder().setMediaId(id).build()).build());
                return new State.Builder().setAvailableCommands(new Player.Commands.Builder().addAllCommands().build()).setPlaylist(items).build();
            }
            @Override protected ListenableFuture<?> handleSetTrackSelectionParameters(TrackSelectionParameters p) { return Futures.immediateFuture(sent[0] = p); }
            @Override protected ListenableFuture<?> handleRemoveMediaItems(int from, int to) { return Futures.immediateFuture(sent[1] = from); }
            @Override protected ListenableFuture<?> handleSetVideoOutput(Object o) { return Futures.immediateFuture(sent[2] = o); }
            @Override protected ListenableFuture<?> handleClearVideoOutput(Object o) { return Futures.immediateFuture(sent[2] = "none"); }
            @Override protected ListenableFuture<?> handlePrepare() { return Futures.immediateFuture(sent[3] = "prepared"); }
            @Override protected ListenableFuture<?> handleSetPlayWhenReady(boolean play) { return Futures.immediateFuture(sent[4] = play); }
        });
        var stub = new SessionStub();
        stub.sessionImpl = new WeakReference<>(session);
        var format = new Format.Builder().build();
        TrackGroup group = new TrackGroup("g", format);
        // The override below is built on a new TrackGroup with the same id; the later assertion
        // requires the stub to swap in this stored instance, looked up by id "g".
        stub.trackGroupState.trackGroupsById.put("g", group);
        TrackSelectionParameters params = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT.buildUpon()
                .addOverride(new TrackSelectionOverride(new TrackGroup("g", format), 0)).build();
        d(26, stub, params).accept(player);
        assertSame(group, ((TrackSelectionParameters) sent[0]).overrides.values().iterator().next().mediaTrackGroup);
        var surface = new Surface(new SurfaceTexture(0));
        // A surface argument becomes the player's video output and is kept in playerSurface; the
        // null call after it clears the output, which the player records as "none", and drops
        // playerSurface.
        d(0, stub, surface).accept(player);
        assertTrue(sent[2] == surface && stub.playerSurface.surface == surface);
        d(0, stub, null).accept(player);
        assertTrue(sent[2] == "none" && stub.playerSurface == null);
        // accept gets null here, yet prepare and playWhenReady true still reach the session's
        // player, so this path uses the session's PlayerWrapper rather than its argument.
        d(27, stub, null).accept(null);
        assertArrayEquals(new Object[] {"prepared", true}, new Object[] {sent[3], sent[4]});
        // The task echoes its index as the result code, so resolve(session, ctrl, 4) yielding 4
        // shows the call passed through unchanged.
        StubSessionTask inner = (s, c, i) -> Futures.immediateFuture(new SessionResult(i));
        DispatchAdapter load = d(0, inner, null);
        assertEquals(4, ((SessionResult) ((Future<?>) load.resolve(session, ctrl, 4)).get()).resultCode);
        var legacy = new MediaSessionLegacyStub();
        legacy.sessionImpl = session;
        var item = new MediaDescriptionCompat();
        // "b" is the second playlist item, so removing it reaches handleRemoveMediaItems with from
        // index 1.
        item.mediaId = "b";
        d(0, legacy, item).run(ctrl);
        assertEquals(1, sent[1]);
        // The command is handed the session's PlayerWrapper, checked by identity after the run.
        PlayerCommand command = p -> got[2] = p;
        d(24, legacy, command).run(ctrl);
        assertSame(player, got[2]);
        // With the session released, resolve returns result code -100 instead of the task's echoed
        // 4.
        session.released = true;
        assertEquals(-100, ((SessionResult) ((Future<?>) load.resolve(session, ctrl, 4)).get()).resultCode);
    }

    @Test
    public void spanResultIsAppliedAndHandedOn() {
        var text = new SpannableString("hello");
        Object a = new Object(), b = new Object();
        Object[] got = new Object[2];
        // The SpannableString gets span a over 1 to 3 and span b over 0 to 2, and in both cases
        // the consumer receives the same text object.
        d(14, text, (SpanConsumer) t -> got[0] = t).onSpannedResult(new SpanPayload(a, 1, 3));
        d(0, text, (SpanReceiver) t -> got[1] = t).onSpannedResult(new SpanPayload(b, 0, 2));
        // Idling the main looper runs anything the adapters posted there before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got[0] == text && got[1] == text && text.getSpanStart(a) == 1 && text.getSpanEnd(b) == 2);
    }

    @Test
    public void dialogEditorAndBiometricJobs() throws Exception {
        var overlay = new OverlayController();
        var panel = new OverlayPanel();
        // run hides the overlay and shows the panel given as argument.
        d(10, overlay, panel).run();
        assertTrue(!overlay.shown && panel.shown);
        var dialog = new ActionDialog(context);
        var bots = new AffiliateBotsFragment();
        var bot = new TL_payments.connectedBotStarRef();
        // A click on the dialog records the bot given as argument as the confirmed one.
        d(1, bots, bot).onClick(dialog, 0);
        assertSame(bot, bots.confirmedBot);
        var limits = new PublicLinksLimitSheet();
        limits.currentAccount = 7;
        var chat = new TLRPC.TL_chat();
        chat.id = 5;
        var held = new ArrayList<TLRPC.Chat>(List.of(chat, new TLRPC.TL_chat()));
        var server = ConnectionsManager.getInstance(7);
        // The answer removes a chat from held when the request names its channel id with an empty
        // username.
        server.registerAnswer(TLRPC.TL_channels_updateUsername.class, r -> {
            var u = (TLRPC.TL_channels_updateUsername) r;
            held.removeIf(c -> c.id == u.channel.channel_id && u.username.isEmpty());
            return new TLRPC.TL_boolTrue();
        });
        // The reload answer returns whatever held contains at that moment, so limits.chats
        // matching held afterwards shows the sheet refreshed its list from this reply.
        server.registerAnswer(TLRPC.TL_channels_getAdminedPublicChannels.class, r -> { var m = new TLRPC.TL_messages_chats(); m.chats.addAll(held); return m; });
        limits.chats.addAll(held);
        // Only chat, id 5, is passed, so of the two held chats exactly one is left, the one with
        // id 0.
        d(0, limits, new ArrayList<>(List.of(chat))).onClick(dialog, 0);
        // Each round waits for a marker posted behind the work already on stageQueue; two rounds
        // also cover work queued by the first, so both requests finish before the main looper runs
        // their UI follow-ups.
        for (int i = 0; i < 2; i++) {
            var done = new CountDownLatch(1);
            Utilities.stageQueue.postRunnable(done::countDown);
            assertTrue(done.await(9, TimeUnit.SECONDS));
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(limits.dismissed && limits.chats.equals(held) && held.size() == 1);
        var intro = new IntroStickerFragment();
        intro.inputView = new EditText(context);
        var cell = new StickerValueCell(context);
        var doc = new TLRPC.Document();
        // Choosing a sticker sets it on the cell and on the fragment's sticker view and shows the
        // done control.
        d(0, intro, cell).applySticker(null, doc, true);
        assertTrue(cell.valueSticker == doc && intro.stickerView.sticker == doc && intro.doneShown);
        var location = new LocationSettingsFragment();
        location.addressEdit = new EditText(context);
        var picker = new LocationActivity();
        picker.selectedVenue = new TLRPC.TL_messageMediaVenue();
        picker.selectedVenue.address = "Main St";
        var media = new TLRPC.MessageMedia();
        media.geo = new TLRPC.GeoPoint();
        // The first update writes the selected venue's address into the edit field; after an
        // address is typed by hand and addressAutoFilled is false, a second update keeps the typed
        // text.
        d(0, location, picker).updateLocation(media, 0, true, 0, 0);
        assertEquals("Main St", location.addressEdit.getText().toString());
        location.address = "typed";
        location.addressAutoFilled = false;
        d(0, location, picker).updateLocation(media, 0, true, 0, 0);
        assertEquals("typed", location.address);
        var editor = new KeyboardButtonEditor();
        // run with user id 42 adds a user-profile button type carrying that id at the head of
        // types.
        d(0, editor, "Profile").run(42L);
        assertEquals(42, ((TL_keyboard.TL_inlineButtonTypeUserProfile) editor.types.get(0)).user_id);
        var prompter = new BiometricPrompter();
        prompter.key = new SecretKeySpec(new byte[16], "AES");
        // The stored secret is made with the cipher from createCryptoObject(false) and
        // hex-encoded, so a successful biometric result must decrypt it back to "secret".
        prompter.encryptedSecret = Utilities.bytesToHex(prompter.createCryptoObject(false).getCipher().doFinal("secret".getBytes()));
        Object[] result = new Object[2];
        DispatchAdapter biometric = d(0, prompter, (BiometricCallback) (a, b) -> { result[0] = a; result[1] = b; });
        biometric.onBiometricResult(true, "auth", null);
        assertArrayEquals(new Object[] {true, "secret"}, result);
        // A stored secret that cannot be decrypted makes the callback report false with no value.
        prompter.encryptedSecret = "00";
        biometric.onBiometricResult(true, "auth", null);
        assertArrayEquals(new Object[] {false, null}, result);
    }
}

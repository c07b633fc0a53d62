/*
 * Drives one case-switched runnable through many of its case ids and checks the side effect each
 * case leaves on real or Robolectric-backed Android objects. Each case pairs a target object with
 * an argument. The static run helper builds the runnable and runs it inline on the test thread.
 * Where a case posts work to the main looper, the test idles that looper before asserting. Tests
 * are grouped by area: task completion and error wrapping, bitmap snapshots, audio events and
 * routing, gallery views and clicks, video surfaces, chat lists, stream framing, media sessions
 * and custom command replies.
 */
package app.messaging;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioDeviceInfo;
import android.media.session.MediaSession;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import analytics.EventCollector;
import app.holder.MultiRoleHolder;
import app.stories.SegmentedImageView;
import app.ui.ControllerInfo;
import app.ui.MediaSessionImpl;
import app.ui.MediaSessionLegacyStub;
import app.ui.PlayerWrapper;
import app.ui.SessionResult;
import app.ui.SessionStub;
import audio.AudioRouteHolder;
import audio.RouteHolder;
import audio.RouteState;
import chats.ChatListFragment;
import chats.ChatRow;
import com.google.android.gms.tasks.TaskCompletionSource;
import compat.SessionWrapper;
import drawing.AnimatorState;
import futures.CommandTask;
import gallery.Grid;
import gallery.Item;
import gestures.ClickHandler;
import gestures.ClickState;
import playback.AudioEvent;
import playback.ListenerAdapter;
import streams.StreamEntry;
import streams.StreamReader;
import video.PlayerHolder;
import video.VideoSurface;
import work.ErrorReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.telegram.messenger.BooleanCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.MediaVideoPlayer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.ChatItem;
import org.telegram.ui.LaunchActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the case inline rather than posting it, so effects are visible on the next line; caseId
     * picks the branch, and target and argument are passed through as plain Objects.
     */
    private static void run(int caseId, Object target, Object argument) {
        new DispatchRunnable(caseId, target, argument).run();
    }

    @Test
    public void taskJobFailsTaskAndErrorsAreWrapped() {
        TaskCompletionSource<Object> ok = new TaskCompletionSource<>();
        TaskCompletionSource<Object> bad = new TaskCompletionSource<>();
        IOException io = new IOException();
        // Case 0 treats the target as a result supplier and the argument as the completion source:
        // a returned value completes the task, and a thrown checked exception fails it with that
        // same instance.
        run(0, (ResultSupplier) () -> "v", ok);
        run(0, (ResultSupplier) () -> { throw io; }, bad);
        assertEquals("v", ok.getTask().getResult());
        assertSame(io, bad.getTask().getException());
        ArrayList<Exception> errors = new ArrayList<>();
        Error error = new Error();
        // Case 29 hands an Error to the reporter wrapped in an Exception; the identity check on
        // getCause means it is wrapped exactly once, and the Error itself is not copied.
        run(29, (ErrorReporter) errors::add, error);
        assertSame(error, errors.get(0).getCause());
    }

    /**
     * Native graphics mode runs Bitmap operations on the real graphics code, so the snapshot
     * buffer carries actual pixel data for the pixel assertions.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawingSnapshotHoldsItsPixels() {
        AnimatorState state = new AnimatorState();
        state.drawing = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        state.drawing.setPixel(1, 2, Color.RED);
        // Bounds 1,1 to 3,4 give a crop 2 wide and 3 tall, so source pixel (1,2) lands at (0,1) in
        // the snapshot; the bitmap below is sized 2x3 to match, so it reads 2*3*4 = 24 bytes of
        // ARGB_8888 data.
        state.bounds.set(1, 1, 3, 4);
        int[] calls = {0};
        // Case 1 copies the cropped region into state.snapshot as a ByteBuffer and invokes the
        // callback; calls counts those invocations.
        run(1, state, (drawing.Callback) () -> calls[0]++);
        ByteBuffer pixels = (ByteBuffer) state.snapshot.data;
        Bitmap snapshot = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        snapshot.copyPixelsFromBuffer(pixels);
        assertEquals(Color.RED, snapshot.getPixel(0, 1));
        // Snapshot (1,1) maps back to source (2,2), which was never painted, so it stays
        // transparent 0.
        assertEquals(0, snapshot.getPixel(1, 1));
        assertEquals(1, calls[0]);
    }

    @Test
    public void audioEventsAndRouteChange() {
        EventCollector collector = new EventCollector();
        ArrayList<Integer> kinds = new ArrayList<>();
        // The listener keeps only the event kind and ignores the stamp, so the assertion below
        // compares kinds alone.
        collector.queue.listeners.add((stamp, kind) -> kinds.add(kind));
        ArrayList<Object> handled = new ArrayList<>();
        ListenerAdapter.Player player = new ListenerAdapter.Player();
        player.eventCollector = collector;
        player.eventHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                handled.add(msg.obj);
            }
        };
        MultiRoleHolder holder = new MultiRoleHolder(new Handler(Looper.getMainLooper()), new ListenerAdapter(player));
        AudioEvent event = new AudioEvent();
        // Case 3 with a decoder name and case 4 with an AudioEvent together yield exactly one
        // collector event of kind 25 and hand the event object to the player's handler as msg.obj.
        run(3, holder, "decoder");
        run(4, holder, event);
        // Both handlers run on the main looper, so it is idled before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(25), kinds);
        assertEquals(Arrays.asList(event), handled);

        AudioRouteHolder routes = new AudioRouteHolder();
        routes.routingListener = new Object();
        RouteHolder sink = new RouteHolder();
        sink.routeState = new RouteState(context);
        routes.owner.sink = sink;
        AudioDeviceInfo speaker = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER).build();
        // Case 6 passes the built-in speaker device to the sink's route state, which is expected
        // to record false, the device type and 0, in that order.
        run(6, routes, speaker);
        assertEquals(Arrays.asList(false, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER, 0), sink.routeState.capabilities);
    }

    @Test
    public void galleryItemsViewerAndLongPress() {
        Grid grid = new Grid();
        grid.content = new FrameLayout(context);
        // Case 9 takes a mutable list of one Item; afterwards the grid is no longer loading and
        // holds a one-element array.
        run(9, grid, new ArrayList<>(Arrays.asList(new Item())));
        assertFalse(grid.loading);
        assertEquals(1, grid.items.length);
        SegmentedImageView viewer = new SegmentedImageView(context);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Case 8 sets the bitmap as the viewer's background drawable, and case 7 then attaches the
        // viewer under grid.content.
        run(8, viewer, bitmap);
        run(7, grid, viewer);
        assertSame(grid.content, viewer.getParent());
        assertSame(bitmap, ((BitmapDrawable) viewer.getBackground()).getBitmap());
        ClickState click = new ClickState();
        // Starting from flags 2, a handler that returns false leaves 10 (2 with bit 8 added), and
        // one that returns true leaves 4 (bit 2 cleared, bit 4 set); flags is reset to 2 before
        // the second run so both outcomes start from the same state.
        click.flags = 2;
        click.handler = (ClickHandler) (view, x, y) -> false;
        run(13, click, grid.content);
        assertEquals(10, click.flags);
        click.flags = 2;
        click.handler = (ClickHandler) (view, x, y) -> true;
        run(13, click, grid.content);
        assertEquals(4, click.flags);
    }

    @Test
    public void videoSurfaceRedrawnAndReleased() {
        ArrayList<Object> calls = new ArrayList<>();
        // Registers media info of 5000 ms with zero preparation delay for this path, so the shadow
        // player can prepare it without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("v.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaVideoPlayer player = new MediaVideoPlayer();
        player.preparePlayer(new java.io.File("v.mp4"));
        // Drains anything preparePlayer posted before the holder touches the player.
        shadowOf(Looper.getMainLooper()).idle();
        PlayerHolder holder = new PlayerHolder();
        holder.player = player;
        holder.surface = new VideoSurface(context);
        SurfaceTexture texture = holder.surface.texture = new SurfaceTexture(0);
        // Case 11 stops playback, hands the surface's SurfaceTexture to the callback and clears
        // holder.surface.
        run(11, holder, (BooleanCallback) calls::add);
        assertFalse(player.isPlaying());
        assertEquals(Arrays.asList(texture), calls);
        assertNull(holder.surface);
        // A fresh surface and an overlay view are installed before case 10, which takes the
        // surface as its argument, sets a first-frame callback on it and resumes playback.
        VideoSurface surface = holder.surface = new VideoSurface(context);
        holder.overlay = new View(context);
        run(10, holder, surface);
        assertNotNull(surface.firstFrameCallback);
        assertTrue(player.isPlaying());
    }

    @Test
    public void chatListShownAndChatOpened() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ChatListFragment fragment = new ChatListFragment();
        activity.presentFragment(fragment);
        // With 5 of 20 shown, case 14 is expected to set the badge count to 5 and its position to
        // 5/20 = 0.25.
        fragment.limits.count = 5;
        fragment.limits.total = 20;
        TLRPC.TL_messages_chats response = new TLRPC.TL_messages_chats();
        ChatItem item = new ChatItem();
        item.chat = new TLRPC.Chat();
        item.chat.id = 9;
        item.chat.title = "Club";
        response.chats.add(item.chat);
        // Case 14 takes a chats response and binds the first chat's title into the first list row.
        run(14, fragment, response);
        assertEquals("Club", ((ChatRow) fragment.listView.getChildAt(0)).getText().toString());
        assertEquals(5, fragment.badge.count);
        assertEquals(0.25f, fragment.badge.position, 0f);
        // Case 15 opens the chat item, pushing a ChatActivity whose arguments carry chat_id 9.
        run(15, fragment, item);
        assertEquals(9, ((ChatActivity) LaunchActivity.getLastFragment()).arguments.getLong("chat_id"));
    }

    @Test
    public void streamPumpedAndMessagesChecked() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamReader reader = new StreamReader(out);
        StreamEntry entry = new StreamEntry();
        entry.id = 7;
        entry.limited = true;
        // Entry 7 is rate-limited with 100 credit and reads from a five-byte source.
        entry.credit = 100;
        entry.source = () -> new ByteArrayInputStream(new byte[5]);
        reader.streams.put(7, entry);
        // Case 18 pumps the source once: credit drops by the 5 bytes read, from 100 to 95, and the
        // output grows to 9 + 5 + 9 = 23 bytes.
        run(18, reader, entry);
        assertEquals(95, entry.credit);
        assertEquals(9 + 5 + 9, out.size());
        // Each message below is this 14-character head followed by Base64: an 8-byte payload is
        // stored as one message, while a 4-byte payload and an undecodable tail both close the
        // reader.
        String head = "12345678901234";
        run(19, reader, head + Base64.encodeToString(new byte[8], Base64.NO_WRAP));
        assertEquals(8, reader.messages.get(0).length);
        run(19, reader, head + Base64.encodeToString(new byte[4], Base64.NO_WRAP));
        assertTrue(reader.closed);
        // Reset so the third run must close the reader on its own rather than inherit the previous
        // close.
        reader.closed = false;
        run(19, reader, head + "!!!");
        assertTrue(reader.closed);
    }

    @Test
    public void sessionPlayerInstalledAndControllersDropped() {
        MediaSessionImpl session = new MediaSessionImpl();
        session.legacySession = new MediaSessionLegacyStub();
        ArrayList<PlayerWrapper> notified = new ArrayList<>();
        // Captures each player the legacy stub is told about, ignoring the sequence number.
        session.legacySession.stub = (seq, player) -> notified.add(player);
        MediaSession platform = new MediaSession(context, "t");
        session.legacySession.compat.session = new SessionWrapper(platform);
        // The player advertises only the volume getter command and reports volume 0.5, which case
        // 22 is expected to copy into the session state.
        Player.Commands commands = new Player.Commands.Builder().add(Player.COMMAND_GET_VOLUME).build();
        PlayerWrapper wrapper = new PlayerWrapper(new SimpleBasePlayer(Looper.getMainLooper()) {
            protected State getState() {
                return new State.Builder().setAvailableCommands(commands).setVolume(0.5f).build();
            }
        });
        // Case 22 installs the wrapper as the session's player, notifies the legacy stub once,
        // activates the platform MediaSession and snapshots the volume.
        run(22, session, wrapper);
        assertSame(wrapper, session.playerWrapper);
        assertEquals(Arrays.asList(wrapper), notified);
        assertTrue(platform.isActive());
        assertEquals(0.5f, session.state.volume, 0f);

        SessionStub stub = new SessionStub();
        Binder binder = new Binder();
        stub.registry.controllers.put(binder, new ControllerInfo());
        // Case 25 removes the controller registered under the binder the holder returns, leaving
        // the registry empty.
        run(25, stub, (mediasession.BinderHolder) () -> binder);
        assertTrue(stub.registry.controllers.isEmpty());
    }

    @Test
    public void customCommandAlwaysReplies() {
        ArrayList<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                codes.add(resultCode);
            }
        };
        // Three tasks cover the terminal states: completed with a SessionResult of code 0,
        // cancelled, and failed with an IOException.
        CommandTask done = new CommandTask();
        done.complete(new SessionResult(0));
        CommandTask cancelled = new CommandTask();
        cancelled.cancel(false);
        CommandTask failed = new CommandTask();
        failed.completeExceptionally(new IOException());
        run(24, done, receiver);
        run(24, cancelled, receiver);
        run(24, failed, receiver);
        // Every state produces exactly one reply: 0 from the result, 1 for cancellation and -1 for
        // failure, in run order.
        assertEquals(Arrays.asList(0, 1, -1), codes);
    }
}

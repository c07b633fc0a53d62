package app.audio.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.holder.MultiRoleHolder;
import app.holder.RecorderParams;
import app.wrappers.TaggedCallbackWrapper;
import callback.RecorderCallback;
import mediastate.FileCache;
import shared.SharedState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.telegram.messenger.CachedFileListener;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MediaControllerHolder;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PendingItem;
import org.telegram.ui.Components.StatusView;
import org.telegram.ui.Components.WebItemView;
import org.telegram.ui.DelayedUpdateHost;
import org.telegram.ui.web.WebItemState;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordingSessionTest {
    final MediaController controller = new MediaController();
    final FileCache fileCache = new FileCache();
    final SharedState shared = new SharedState();
    final RecorderLogTest.Lines lines = new RecorderLogTest.Lines();
    final List<Object[]> posted = new ArrayList<>();
    final List<Object> handedOver = new ArrayList<>();
    /** What the microphone reads next: a sample value, or a negative AudioRecord error code. */
    volatile int micSample = 1000;
    AudioRecordingSession session;

    @Before
    public void setUp() {
        controller.recordingGuid = 7;
        MediaControllerHolder holder = new MediaControllerHolder();
        holder.controller = controller;
        MultiRoleHolder host = new MultiRoleHolder(0);
        host.primary = holder;
        host.secondary = fileCache;
        shared.lock = new Object();
        shared.pending = new HashMap<Long, File>();
        shared.handler = new Handler(Looper.getMainLooper());
        CachedFileListener listener = (id, file) -> handedOver.add(file);
        RecorderParams params = new RecorderParams();
        params.context = RuntimeEnvironment.getApplication();
        params.noiseSuppression = NoiseSuppressionMode.DISABLED;
        params.mediaHost = host;
        params.encoderConfig = new TaggedCallbackWrapper(0, shared, listener);
        params.logger = lines;
        session = new AudioRecordingSession(params);
        fileCache.session = session;
        for (int id : new int[] {NotificationCenter.recordStarted, NotificationCenter.recordProgressChanged, NotificationCenter.recordStopped,
                NotificationCenter.recordResumed, NotificationCenter.recordingFailed}) {
            NotificationCenter.getInstance(0).addObserver((event, account, args) -> posted.add(new Object[] {event, args}), id);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                if (micSample < 0) {
                    return micSample;
                }
                buffer.order(ByteOrder.nativeOrder());
                for (int i = 0; i < size / 2; i++) {
                    buffer.putShort((short) micSample);
                }
                try {
                    Thread.sleep(2);
                }
                catch (InterruptedException ignored) {
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        session.cancel();
        ShadowAudioRecord.clearSource();
    }

    void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    Object[] lastPosted(int event) {
        Object[] found = null;
        for (Object[] p : posted) {
            if ((int) p[0] == event) {
                found = (Object[]) p[1];
            }
        }
        return found;
    }

    OutputGeneration startRecording() throws InterruptedException {
        session.setState(2);
        OutputGeneration generation = session.startNewOutput();
        session.startWriter(0, 0, null);
        waitFor(() -> session.state == 3);
        return generation;
    }

    @Test
    public void recordsPausesPreviewsTrimsFinishesAndReleases() throws InterruptedException {
        OutputGeneration first = startRecording();
        assertArrayEquals(new Object[] {7, true}, lastPosted(NotificationCenter.recordStarted));
        waitFor(() -> controller.recordDurationMs >= 1500);
        // The RMS of constant 1000 samples is 1000, posted halved.
        assertArrayEquals(new Object[] {7, 500.0}, lastPosted(NotificationCenter.recordProgressChanged));

        assertTrue(session.pause());
        waitFor(() -> session.state == 5);
        assertEquals(session.recordedSamples * 2, first.file.length());
        assertEquals(session.durationMs(), first.durationMs);
        assertEquals(session.durationMs(), session.trimEnd);

        // The preview tick keeps the player inside the trim range.
        session.trimStart = 100;
        session.trimEnd = 1000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertTrue(session.recorder.l() >= 100 && session.recorder.l() < 1000);

        session.finish();
        waitFor(() -> session.state == 8);
        OutputGeneration trimmed = session.currentOutput;
        assertFalse(first.active);
        assertTrue(trimmed.finished);
        assertEquals(900, trimmed.durationMs);
        assertEquals(900 * 96, trimmed.file.length());
        assertSame(trimmed.file, session.pendingOutput.second);
        waitFor(() -> ((HashMap) shared.pending).get(trimmed.id) == trimmed.file);

        session.release();
        waitFor(() -> !first.file.exists());
        assertTrue(trimmed.file.exists());
        assertEquals(10, session.state);
        assertTrue(lines.info.get(lines.info.size() - 1).endsWith("session summary: terminal=released, durationMs=900, generations=2"));
    }

    @Test
    public void microphoneFailureFailsTheSessionAndHandsOverThePendingFile() throws InterruptedException {
        OutputGeneration generation = startRecording();
        File waiting = new File("waiting.ogg");
        ((HashMap) shared.pending).put(generation.id, waiting);
        controller.recordDurationMs = 5;
        micSample = -3;
        waitFor(() -> session.state == 9 && !generation.file.exists());
        assertArrayEquals(new Object[] {7}, lastPosted(NotificationCenter.recordingFailed));
        assertEquals(0, controller.recordDurationMs);
        assertTrue(lines.errors.get(0).endsWith("fatal error in state=RECORDING"));
        assertEquals("AudioRecord read failed: -3", lines.error.getMessage());
        assertFalse(generation.active);
        waitFor(() -> handedOver.contains(waiting));
        assertTrue(session.ioExecutor.isShutdown());
        assertTrue(lines.info.get(lines.info.size() - 1).contains("terminal=error"));
    }

    @Test
    public void maximumDurationPausesAndCancelDropsTheOutput() throws InterruptedException {
        OutputGeneration generation = startRecording();
        session.stopTask.run();
        assertTrue(session.durationReached);
        assertEquals(4, session.state);
        session.cancel();
        waitFor(() -> session.writer == null && !generation.file.exists());
        assertTrue(lines.info.get(lines.info.size() - 1).contains("terminal=cancelled"));
    }

    @Test
    public void cancelWithoutWriterLogsTheSummary() {
        session.cancel();
        assertEquals(10, session.state);
        assertTrue(session.eventExecutor.isShutdown());
        assertTrue(lines.info.get(lines.info.size() - 1).contains("session summary: terminal=cancelled"));
    }

    @Test
    public void tooShortRecordingIsStoppedAndDropped() {
        session.startNewOutput();
        session.state = 7;
        new DelayedTask(session, 500, 0, 0).run();
        assertEquals(10, session.state);
        assertArrayEquals(new Object[] {7, false, 500}, lastPosted(NotificationCenter.recordStopped));
        assertTrue(lines.info.get(lines.info.size() - 1).contains("terminal=too_short"));
    }

    @Test
    public void reportPositionGrowsOnlyALiveUnfinishedGeneration() {
        OutputGeneration generation = session.startNewOutput();
        session.reportPosition(generation, 1200);
        session.reportPosition(generation, 1000);
        session.reportPosition(generation, -5);
        assertEquals(1200, generation.durationMs);
        generation.finished = true;
        session.reportPosition(generation, 1500);
        assertEquals(1200, generation.durationMs);
        generation.finished = false;
        session.invalidateOutput(1);
        session.reportPosition(generation, 1500);
        assertEquals(1200, generation.durationMs);
        assertTrue(lines.info.get(lines.info.size() - 1).endsWith("output generation invalidated: id=1, reason=REBUILT"));
    }

    @Test
    public void positionUpdatesApplyOnlyToTheCurrentWriter() {
        session.state = 3;
        session.generationCounter = 2;
        new PositionUpdateTask(new RecorderCallback(1, null, session), 1, 48000, 10).run();
        assertEquals(0, session.offsetSamples);
        new PositionUpdateTask(new RecorderCallback(2, null, session), 2, 48000, -1).run();
        assertEquals(48000, session.offsetSamples);
        assertNull(lastPosted(NotificationCenter.recordProgressChanged));
    }

    @Test
    public void mediaStateResumesAndRunsAPendingFinishOnPreview() {
        fileCache.lastState = 6;
        session.setState(3);
        assertArrayEquals(new Object[0], lastPosted(NotificationCenter.recordResumed));
        assertFalse(controller.recordingPaused);

        session.startNewOutput();
        session.recordedSamples = 48000;
        session.trimEnd = 1000;
        fileCache.finishPending = true;
        session.setState(5);
        assertFalse(fileCache.finishPending);
        assertEquals(7, session.state);
    }

    @Test
    public void delayedTasksDropPendingItemsForwardAndUpdateWebItems() {
        MessagesController messages = MessagesController.getInstance(0);
        PendingItem keyed = new PendingItem();
        PendingItem byUser = new PendingItem();
        messages.pendingByKey.put("5_12", keyed);
        messages.pendingKeyedList.add(keyed);
        messages.pendingById.k(byUser, 5);
        messages.pendingList.add(byUser);
        new DelayedTask(messages, 12, 5, 2).run();
        new DelayedTask(messages, 0, 5, 2).run();
        assertTrue(keyed.disposed && byUser.disposed);
        assertTrue(messages.pendingByKey.isEmpty() && messages.pendingKeyedList.isEmpty() && messages.pendingList.isEmpty());
        assertNull(messages.pendingById.f(5));

        DelayedUpdateHost host = new DelayedUpdateHost();
        new DelayedTask(host, 3, 4, 3).run();
        assertEquals(3, host.first);
        assertEquals(4, host.second);

        WebItemState item = new WebItemState();
        item.view = new WebItemView();
        item.view.statusView = new StatusView(RuntimeEnvironment.getApplication());
        new DelayedTask(item, 9000, 1500, 4).run();
        assertEquals(9000, item.duration);
        assertEquals(1500, item.position);
        assertFalse(shadowOf(item.view.statusView).wasInvalidated());
        item.view.visible = true;
        new DelayedTask(item, 9000, 1600, 4).run();
        assertTrue(shadowOf(item.view.statusView).wasInvalidated());
    }

    @Test(expected = IllegalStateException.class)
    public void sessionRejectsOtherThreads() throws Throwable {
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                session.durationMs();
            }
            catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        throw thrown[0];
    }
}

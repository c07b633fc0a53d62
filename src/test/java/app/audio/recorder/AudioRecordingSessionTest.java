/*
 * Runs an AudioRecordingSession against a fake Robolectric microphone and the main looper, and
 * checks its recording, pause, resume, trim, failure, cancel and hand-off through
 * NotificationCenter posts, log lines and the Ogg files it writes. setUp wires the session to a
 * controller holder, a file cache and shared state, registers one observer per recording event,
 * and makes the microphone return a constant sample. Most tests start through the controller, then
 * poll with waitFor, which also advances the main looper so posted work runs. States are compared
 * as the numbers the session uses.
 */
package app.audio.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.holder.MultiRoleHolder;
import app.holder.RecorderParams;
import app.wrappers.TaggedCallbackWrapper;
import callback.RecorderCallback;
import io.github.jaredmdobson.concentus.OpusDecoder;
import mediastate.FileCache;
import shared.SharedState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MediaControllerHolder;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.PendingItem;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.StatusView;
import org.telegram.ui.Components.WebItemView;
import org.telegram.ui.DelayedUpdateHost;
import org.telegram.ui.web.WebItemState;
import org.telegram.utils.recorder.audio.OggOpusWriter;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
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
    /**
     * Each entry is {event id, args array} in posting order, filled by the observers from setUp;
     * lastPosted scans it.
     */
    final List<Object[]> posted = new ArrayList<>();
    /** What the microphone reads next: a sample value, or a negative AudioRecord error code. */
    volatile int micSample = 1000;
    /**
     * startRecording replaces this with the session the controller creates, so later asserts and
     * tearDown act on that one.
     */
    AudioRecordingSession session;

    @Before
    public void setUp() {
        // The same guid the tests pass to startRecording and expect first in most posts, e.g. {7,
        // true} for recordStarted.
        controller.recordingGuid = 7;
        MediaControllerHolder holder = new MediaControllerHolder();
        holder.controller = controller;
        MultiRoleHolder host = new MultiRoleHolder(0);
        host.primary = holder;
        host.secondary = fileCache;
        shared.lock = new Object();
        // Keyed by output generation id; the failure test puts a waiting file here to check that
        // it is handed over.
        shared.pending = new HashMap<Long, File>();
        // A main-looper handler, so its posts run only when a test idles the looper, as waitFor
        // does.
        shared.handler = new Handler(Looper.getMainLooper());
        RecorderParams params = new RecorderParams();
        params.context = RuntimeEnvironment.getApplication();
        params.noiseSuppression = NoiseSuppressionMode.DISABLED;
        params.mediaHost = host;
        params.encoderConfig = new TaggedCallbackWrapper(0, shared, controller);
        params.logger = new AppLog();
        session = new AudioRecordingSession(params);
        // Links the cache back to this session; the media-state test drives setState through the
        // cache's lastState and finishPending.
        fileCache.session = session;
        // One observer per event, all appending to posted, so a test can read the latest arguments
        // of any event without depending on the order of events.
        for (int id : new int[] {NotificationCenter.recordStarted, NotificationCenter.recordProgressChanged, NotificationCenter.recordStopped,
                NotificationCenter.recordResumed, NotificationCenter.recordingFailed, NotificationCenter.recordingFinished, NotificationCenter.audioRecorded}) {
            NotificationCenter.getInstance(0).addObserver((event, account, args) -> posted.add(new Object[] {event, args}), id);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                // A negative value is returned as the read result itself; the failure test sets -3
                // and expects the message "AudioRecord read failed: -3".
                if (micSample < 0) {
                    return micSample;
                }
                // Fills size / 2 16-bit samples in native order, e.g. a 1920-byte request gets 960
                // copies of micSample.
                buffer.order(ByteOrder.nativeOrder());
                for (int i = 0; i < size / 2; i++) {
                    buffer.putShort((short) micSample);
                }
                // Paces reads, so the capture thread yields between buffers.
                try {
                    Thread.sleep(2);
                }
                catch (InterruptedException ignored) {
                }
                // Reports the whole request as read.
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Cancels whichever session the test last used, so no capture or output outlives the test;
        // clearing the source keeps the next test off this microphone.
        session.cancel();
        ShadowAudioRecord.clearSource();
    }

    /**
     * Polls up to 1000 times, sleeping 5 ms and advancing the main looper by 10 ms each round, so
     * background threads and main-thread posts both progress; after about 5 s the final check
     * fails.
     */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Gives the args of the latest post of event, or null if it never came; later matches
     * overwrite earlier ones.
     */
    Object[] lastPosted(int event) {
        Object[] found = null;
        for (Object[] p : posted) {
            if ((int) p[0] == event) {
                found = (Object[]) p[1];
            }
        }
        return found;
    }

    /**
     * The newest line logged under AppLog.TAG; it throws if nothing was logged.
     */
    String lastLine() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AppLog.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    /** Checks the Ogg signature and gives the sample count that Concentus decodes from the packets. */
    static long decodedSamples(File file) throws Exception {
        // Every Ogg page begins with the capture pattern OggS.
        assertEquals("OggS", new String(Files.readAllBytes(file.toPath()), 0, 4));
        // 48 kHz mono; 960 samples is one 20 ms frame, the buffer size for each decode.
        OpusDecoder decoder = new OpusDecoder(48000, 1);
        long samples = 0;
        for (byte[] packet : OggOpusWriter.readPackets(file)) {
            // decode returns the samples in each packet, so the sum is the file's length in
            // samples.
            samples += decoder.decode(packet, 0, packet.length, new short[960], 0, 960, false);
        }
        return samples;
    }

    OutputGeneration startRecording() throws InterruptedException {
        // Starts for dialog 5 with guid 7; the first test later expects the voice message to go to
        // user 5.
        controller.startRecording(RuntimeEnvironment.getApplication(), 0, 5, null, 7);
        session = controller.recordingSession;
        // The session is in state 2 right after the call and reaches 3 once capture runs.
        assertEquals(2, session.state);
        waitFor(() -> session.state == 3);
        return session.currentOutput;
    }

    @Test
    public void recordingFromTheControllerEndsAsOggOpusAtTheController() throws Exception {
        ConnectionsManager server = ConnectionsManager.getInstance(0);
        // Every uploaded file part succeeds, so the finished file can go on to sendMedia.
        server.registerAnswer(TLRPC.TL_upload_saveFilePart.class, part -> new TLRPC.TL_boolTrue());
        OutputGeneration generation = startRecording();
        assertArrayEquals(new Object[] {7, true}, lastPosted(NotificationCenter.recordStarted));
        waitFor(() -> controller.recordDurationMs >= 1500);
        // The RMS of constant 1000 samples is 1000, posted halved.
        assertArrayEquals(new Object[] {7, 500.0}, lastPosted(NotificationCenter.recordProgressChanged));
        controller.stopRecording(true);
        waitFor(() -> session.state == 10);
        File file = controller.recordedFile;
        assertSame(generation.file, file);
        // The decoded count equals the session's own sample counter, so no captured sample is
        // missing from the file.
        assertEquals(session.recordedSamples, decodedSamples(file));
        assertEquals(session.durationMs(), controller.recordedDuration);
        assertNotNull(lastPosted(NotificationCenter.recordingFinished));
        // audioRecorded carries the guid, 0 and the absolute path of the same file.
        assertArrayEquals(new Object[] {7, 0, file.getAbsolutePath()}, lastPosted(NotificationCenter.audioRecorded));
        // The recording goes up, then to dialog 5 as a voice message.
        TLRPC.TL_messages_sendMedia[] sent = new TLRPC.TL_messages_sendMedia[1];
        // The send comes asynchronously after the upload, so the test polls the fake server's
        // request log under its lock and matches by file name.
        waitFor(() -> {
            synchronized (server) {
                for (TLObject request : server.sentRequests) {
                    if (request instanceof TLRPC.TL_messages_sendMedia && ((TLRPC.TL_messages_sendMedia) request).media.file != null
                            && file.getName().equals(((TLRPC.TL_messages_sendMedia) request).media.file.name)) {
                        sent[0] = (TLRPC.TL_messages_sendMedia) request;
                    }
                }
            }
            return sent[0] != null;
        });
        assertEquals(5, sent[0].peer.user_id);
        assertEquals("audio/ogg", sent[0].media.mime_type);
        TLRPC.DocumentAttribute voice = sent[0].media.attributes.get(0);
        assertTrue(voice instanceof TLRPC.TL_documentAttributeAudio && voice.voice);
        // The voice attribute holds seconds, so e.g. 1620 ms must appear as 1.62.
        assertEquals(controller.recordedDuration / 1000.0, voice.duration, 0);
        // One generation, since nothing was paused or resumed.
        assertTrue(lastLine().endsWith("session summary: terminal=released, durationMs=" + controller.recordedDuration + ", generations=1"));
    }

    @Test
    public void resumeAndTrimKeepTheirPackets() throws Exception {
        OutputGeneration first = startRecording();
        waitFor(() -> controller.recordDurationMs >= 1000);
        // pause returns true when accepted; state 5 follows once the first output is closed, so
        // its file can be decoded in full.
        assertTrue(session.pause());
        waitFor(() -> session.state == 5);
        assertEquals(session.recordedSamples, decodedSamples(first.file));
        assertEquals(session.durationMs(), first.durationMs);
        // The preview tick keeps the player inside the trim range.
        session.trimStart = 100;
        session.trimEnd = 600;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertTrue(session.recorder.getCurrentPosition() >= 100 && session.recorder.getCurrentPosition() < 600);

        // Resuming passes through state 6 back to 3 and posts recordResumed with no arguments.
        assertTrue(controller.resumeRecording());
        assertEquals(6, session.state);
        waitFor(() -> session.state == 3);
        assertArrayEquals(new Object[0], lastPosted(NotificationCenter.recordResumed));
        waitFor(() -> controller.recordDurationMs >= 1500);
        assertTrue(session.pause());
        waitFor(() -> session.state == 5);
        OutputGeneration resumed = session.currentOutput;
        // The first generation stops being active once the resumed output takes over.
        assertFalse(first.active);
        // 100..600 ms are packets 5..29 of the first output, then come the new samples.
        List<byte[]> packets = OggOpusWriter.readPackets(resumed.file);
        // At 20 ms a packet, 100 ms is index 5 and 600 ms is index 30 (exclusive), so the new file
        // opens with those 25 packets.
        assertArrayEquals(OggOpusWriter.readPackets(first.file).subList(5, 30).toArray(), packets.subList(0, 25).toArray());
        assertEquals(session.recordedSamples, decodedSamples(resumed.file));

        // A new trim range, applied when stopping builds the final file.
        session.trimStart = 200;
        session.trimEnd = 1000;
        controller.stopRecording(true);
        // Waits for both intermediate files to be deleted, not just for the terminal state.
        waitFor(() -> session.state == 10 && !first.file.exists() && !resumed.file.exists());
        // 1000 - 200 = 800 ms of trim.
        assertEquals(800, controller.recordedDuration);
        // 200 ms is packet 10 and 1000 ms is packet 50 of the resumed output, so the final file
        // holds packets 10..49.
        assertArrayEquals(packets.subList(10, 50).toArray(), OggOpusWriter.readPackets(controller.recordedFile).toArray());
        // Three output generations were built here, against one in the plain recording.
        assertTrue(lastLine().endsWith("generations=3"));
    }

    @Test
    public void microphoneFailureFailsTheSessionAndHandsOverThePendingFile() throws Exception {
        OutputGeneration generation = startRecording();
        // Registers a temp file as pending under the current generation's id, in the shared
        // state's map.
        File waiting = File.createTempFile("waiting", ".ogg");
        ((HashMap) ((SharedState) session.encoderConfig.secondary).pending).put(generation.id, waiting);
        // Non-zero beforehand, so the test can see the failure reset it to 0.
        controller.recordDurationMs = 5;
        // From here on, every microphone read returns the error code -3.
        micSample = -3;
        // A failure ends in state 9 and deletes the partly written output.
        waitFor(() -> session.state == 9 && !generation.file.exists());
        assertArrayEquals(new Object[] {7}, lastPosted(NotificationCenter.recordingFailed));
        assertEquals(0, controller.recordDurationMs);
        // The fatal-error line names the state the session was in and carries the read exception;
        // get() throws if no such line exists.
        ShadowLog.LogItem error = ShadowLog.getLogsForTag(AppLog.TAG).stream().filter(l -> l.msg.endsWith("fatal error in state=RECORDING")).findFirst().get();
        assertEquals("AudioRecord read failed: -3", error.throwable.getMessage());
        assertFalse(generation.active);
        // The file waiting for the failed output is handed to the controller, which deletes it.
        waitFor(() -> !waiting.exists());
        // A failure also shuts down the session's IO executor.
        assertTrue(session.ioExecutor.isShutdown());
        assertTrue(lastLine().contains("terminal=error"));
    }

    @Test
    public void maximumDurationPausesAndCancelDropsTheOutput() throws InterruptedException {
        OutputGeneration generation = startRecording();
        // Runs the maximum-duration task directly instead of waiting for it.
        session.stopTask.run();
        assertTrue(session.durationReached);
        // Reaching the limit moves the session to 4 rather than ending it; cancel afterwards still
        // drops the writer and deletes the file.
        assertEquals(4, session.state);
        session.cancel();
        waitFor(() -> session.writer == null && !generation.file.exists());
        assertTrue(lastLine().contains("terminal=cancelled"));
    }

    @Test
    public void cancelWithoutWriterLogsTheSummary() {
        // A session that never started ends at 10 within the call and still writes the summary.
        session.cancel();
        assertEquals(10, session.state);
        assertTrue(session.eventExecutor.isShutdown());
        assertTrue(lastLine().contains("session summary: terminal=cancelled"));
    }

    @Test
    public void tooShortRecordingIsStoppedAndDropped() {
        session.startNewOutput();
        session.state = 7;
        // From state 7 with an output, this task ends the session, posts recordStopped {7, false,
        // 500} and logs too_short.
        new DelayedTask(session, 500, 0, 0).run();
        assertEquals(10, session.state);
        assertArrayEquals(new Object[] {7, false, 500}, lastPosted(NotificationCenter.recordStopped));
        assertTrue(lastLine().contains("terminal=too_short"));
    }

    @Test
    public void reportPositionGrowsOnlyALiveUnfinishedGeneration() {
        OutputGeneration generation = session.startNewOutput();
        session.reportPosition(generation, 1200);
        // Reports only raise durationMs: 1000 and -5 after 1200 leave it at 1200.
        session.reportPosition(generation, 1000);
        session.reportPosition(generation, -5);
        assertEquals(1200, generation.durationMs);
        generation.finished = true;
        session.reportPosition(generation, 1500);
        assertEquals(1200, generation.durationMs);
        generation.finished = false;
        // Id 1 is this first generation, so once it is invalidated, later reports are ignored too.
        session.invalidateOutput(1);
        session.reportPosition(generation, 1500);
        assertEquals(1200, generation.durationMs);
        assertTrue(lastLine().endsWith("output generation invalidated: id=1, reason=REBUILT"));
    }

    @Test
    public void positionUpdatesApplyOnlyToTheCurrentWriter() {
        session.state = 3;
        // With counter 2, only callbacks tagged 2 are current: the task tagged 1 changes nothing,
        // and the one tagged 2 sets offsetSamples to 48000 without posting progress.
        session.generationCounter = 2;
        new PositionUpdateTask(new RecorderCallback(1, null, session), 1, 48000, 10).run();
        assertEquals(0, session.offsetSamples);
        new PositionUpdateTask(new RecorderCallback(2, null, session), 2, 48000, -1).run();
        assertEquals(48000, session.offsetSamples);
        assertNull(lastPosted(NotificationCenter.recordProgressChanged));
    }

    @Test
    public void mediaStateResumesAndRunsAPendingFinishOnPreview() {
        // A lastState of 6 in the cache makes setState(3) post recordResumed and clear
        // recordingPaused.
        fileCache.lastState = 6;
        session.setState(3);
        assertArrayEquals(new Object[0], lastPosted(NotificationCenter.recordResumed));
        assertFalse(controller.recordingPaused);

        session.startNewOutput();
        session.recordedSamples = 48000;
        session.trimEnd = 1000;
        // With finishPending set, entering state 5 consumes the flag and moves straight on to 7.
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
        messages.pendingById.put(5, byUser);
        messages.pendingList.add(byUser);
        // With 12 and 5 the keyed entry "5_12" goes; with 0 and 5 the entry under id 5 goes; both
        // items are disposed and their collections emptied.
        new DelayedTask(messages, 12, 5, 2).run();
        new DelayedTask(messages, 0, 5, 2).run();
        assertTrue(keyed.disposed && byUser.disposed);
        assertTrue(messages.pendingByKey.isEmpty() && messages.pendingKeyedList.isEmpty() && messages.pendingList.isEmpty());
        assertNull(messages.pendingById.get(5));

        DelayedUpdateHost host = new DelayedUpdateHost();
        // With last argument 3 the task stores its two numbers on the host.
        new DelayedTask(host, 3, 4, 3).run();
        assertEquals(3, host.first);
        assertEquals(4, host.second);

        WebItemState item = new WebItemState();
        item.view = new WebItemView();
        item.view.statusView = new StatusView(RuntimeEnvironment.getApplication());
        // With last argument 4 it stores duration and position, but invalidates the status view
        // only while the item's view is visible.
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

package org.telegram.utils.recorder.audio;

import app.audio.recorder.AudioRecordingSession;
import app.audio.recorder.DelayedTask;
import app.audio.recorder.EventTask;
import app.audio.recorder.OutputGeneration;

import java.io.IOException;

/** io thread: copies the Opus packets of startMs..endMs of the old generation as the new generation's file. */
public final class TrimTask implements Runnable {
    public final AudioRecordingSession session;
    public final OutputGeneration source;
    public final OutputGeneration target;
    public final long startMs;
    public final long endMs;

    public TrimTask(AudioRecordingSession session, OutputGeneration source, OutputGeneration target, long startMs, long endMs) {
        this.session = session;
        this.source = source;
        this.target = target;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public void run() {
        try (OggOpusWriter out = new OggOpusWriter(target.file)) {
            // 48 samples are 1 ms at 48 kHz.
            out.copy(source.file, startMs * 48, endMs * 48);
        }
        catch (IOException e) {
            session.mainHandler.post(() -> session.fail(e));
            return;
        }
        synchronized (session.lock) {
            // A generation invalidated meanwhile (cancel, error) is left as it is.
            if (!target.active) {
                return;
            }
            target.durationMs = endMs - startMs;
            session.eventExecutor.execute(new EventTask(session, target, startMs, endMs, 2));
        }
        session.mainHandler.post(new DelayedTask(session, endMs, startMs, 0));
    }
}

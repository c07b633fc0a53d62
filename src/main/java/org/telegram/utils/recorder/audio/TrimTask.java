package org.telegram.utils.recorder.audio;

import app.audio.recorder.AudioRecordingSession;
import app.audio.recorder.DelayedTask;
import app.audio.recorder.EventTask;
import app.audio.recorder.OutputGeneration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** io thread: writes startMs..endMs of the old generation's samples as the new generation's file. */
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
        try (FileOutputStream out = new FileOutputStream(target.file)) {
            byte[] data = Files.readAllBytes(source.file.toPath());
            // 96 bytes are 1 ms at 48 kHz, 2 bytes a sample.
            int from = (int) Math.min(startMs * 96, data.length);
            int to = (int) Math.min(endMs * 96, data.length);
            out.write(data, from, to - from);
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

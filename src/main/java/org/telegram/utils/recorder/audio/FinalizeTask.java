package org.telegram.utils.recorder.audio;

import app.audio.recorder.AudioRecordingSession;
import app.audio.recorder.EventTask;
import app.audio.recorder.OutputGeneration;

import callback.RecorderCallback;

/** io thread: marks the generation finished at durationMs, caches its file, and completes the session (8). */
public final class FinalizeTask implements Runnable {
    public final long durationMs;
    public final OutputGeneration generation;
    public final AudioRecordingSession session;

    public FinalizeTask(long durationMs, OutputGeneration generation, AudioRecordingSession session) {
        this.durationMs = durationMs;
        this.generation = generation;
        this.session = session;
    }

    @Override
    public void run() {
        synchronized (session.lock) {
            // A generation invalidated meanwhile (cancel, error) is left as it is.
            if (!generation.active) {
                return;
            }
            generation.durationMs = durationMs;
            generation.finished = true;
            session.eventExecutor.execute(new EventTask(session, generation, 0L, durationMs, 0));
        }
        session.mainHandler.post(() -> {
            if (session.state == 7) {
                session.pendingOutput = new RecorderCallback(generation.id, generation.file, session);
                session.setState(8);
            }
        });
    }
}

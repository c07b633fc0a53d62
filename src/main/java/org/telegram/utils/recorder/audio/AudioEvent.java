/*
 * One Runnable type carries four recorder steps, picked by kind, and target and value are cast to
 * what that kind expects. Encoding writes a buffer, counts its samples and reports the position.
 * Closing the output posts a DelayedTask to the main handler and then stops the encoder thread.
 * Opening a preview builds a PreviewPlayer and posts kind 3 to install it, and that step first
 * checks that the session is still pausing.
 */
package org.telegram.utils.recorder.audio;

import app.audio.recorder.AudioRecordingSession;
import app.audio.recorder.DelayedTask;
import app.audio.recorder.OutputGeneration;

import java.io.IOException;
import java.nio.ByteBuffer;

import k2.PreviewPlayer;

/**
 * Kind 0 (encoder thread): writes one read buffer. 1 (io): opens the paused output for preview.
 * 2 (encoder thread): closes the writer's file and reports its samples. 3 (main): starts the preview.
 */
public final class AudioEvent implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public AudioEvent(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: encode(); break;
            case 1: openPreview(); break;
            case 2: closeOutput(); break;
            // Any kind other than 0, 1 or 2 runs as the preview start.
            default: startPreview(); break;
        }
    }

    private void encode() {
        AudioWriter writer = (AudioWriter) target;
        ByteBuffer buffer = (ByteBuffer) value;
        // With no open output, the buffer is only handed back through recycle, and no position is
        // reported.
        if (writer.out == null) {
            writer.recycle(buffer);
            return;
        }
        try {
            // Counts two bytes per sample, so a 4096-byte buffer adds 2048. The count comes before
            // the write, so a failed write still counts.
            writer.samplesWritten += buffer.remaining() / 2;
            writer.out.write(buffer);
        }
        catch (IOException e) {
            writer.fail(e);
        }
        // The buffer is recycled after the write, whether the write failed or not.
        writer.recycle(buffer);
        AudioRecordingSession session = (AudioRecordingSession) writer.callback.session;
        session.reportPosition((OutputGeneration) writer.callback.second, AudioRecordingSession.samplesToMillis(writer.samplesWritten));
    }

    private void openPreview() {
        AudioRecordingSession session = (AudioRecordingSession) target;
        session.mainHandler.post(new AudioEvent(3, session, new PreviewPlayer(((OutputGeneration) value).file)));
    }

    private void closeOutput() {
        AudioWriter writer = (AudioWriter) target;
        try {
            if (writer.out != null) {
                writer.out.close();
            }
        }
        catch (IOException e) {
            writer.fail(e);
        }
        AudioRecordingSession session = (AudioRecordingSession) writer.callback.session;
        session.mainHandler.post(new DelayedTask(writer.callback, writer.callback.generationId, writer.totalSamples, 1));
        // quitSafely lets messages already queued, such as earlier writes, finish before the
        // looper stops.
        writer.encoderThread.quitSafely();
    }

    /** A still pausing session (4) shows the preview (5) and starts the trim-range tick. */
    private void startPreview() {
        AudioRecordingSession session = (AudioRecordingSession) target;
        PreviewPlayer player = (PreviewPlayer) value;
        // If the session left state 4 while the player was being opened, the player is released
        // instead of shown.
        if (session.state != 4) {
            player.release();
            return;
        }
        session.recorder = player;
        player.listener = session.recorderListener;
        session.positionPending = true;
        session.setState(5);
        session.mainHandler.post(session.positionTask);
    }
}

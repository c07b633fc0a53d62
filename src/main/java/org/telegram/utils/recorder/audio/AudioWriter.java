package org.telegram.utils.recorder.audio;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;

import app.audio.recorder.AudioRecordTask;
import app.audio.recorder.AudioRecordingSession;
import app.audio.recorder.NoiseSuppressionMode;
import app.audio.recorder.RecorderLog;

import callback.RecorderCallback;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One writer generation: a recorder thread reads the microphone (AudioRecordTask) and an encoder
 * thread encodes the 16-bit samples into an Ogg Opus file, after copying the packets of samples
 * startSamples..endSamples of source when there is one.
 */
public final class AudioWriter {
    public final File file;
    public final File source;
    public final long startSamples;
    public final long endSamples;
    public final NoiseSuppressionMode noiseSuppression;
    public final RecorderLog log;
    public final RecorderCallback callback;
    public final HandlerThread recorderThread;
    public final HandlerThread encoderThread;
    public final Handler recorderHandler;
    public final Handler encoderHandler;
    public final Queue<ByteBuffer> buffers = new ConcurrentLinkedQueue<>();
    public final AtomicLong buffersRead = new AtomicLong();
    public volatile boolean stopped;
    /** Set on the recorder thread once stop(Exception) has run. */
    public boolean cancelled;
    public AudioRecord audioRecord;
    public long startTimeMs;
    public long totalSamples;
    /** Encoder thread only. */
    public OggOpusWriter out;
    /** Samples in file so far (encoder thread). */
    public long samplesWritten;

    public AudioWriter(File file, File source, long startSamples, long endSamples, NoiseSuppressionMode noiseSuppression, RecorderLog log, RecorderCallback callback) {
        this.file = file;
        this.source = source;
        this.startSamples = startSamples;
        this.endSamples = endSamples;
        this.noiseSuppression = noiseSuppression;
        this.log = log;
        this.callback = callback;
        recorderThread = new HandlerThread("AudioRecorder-mic");
        recorderThread.start();
        recorderHandler = new Handler(recorderThread.getLooper());
        encoderThread = new HandlerThread("AudioRecorder-encoder");
        encoderThread.start();
        encoderHandler = new Handler(encoderThread.getLooper());
    }

    /** Asks the recorder thread to stop; the buffers already read are still written. */
    public void stop() {
        stopped = true;
        recorderHandler.post(new AudioRecordTask(this, 1));
    }

    /**
     * Recorder thread, once: releases the microphone, reports an error to the session, then closes
     * the output on the encoder thread.
     */
    public void stop(Exception error) {
        if (cancelled) {
            return;
        }
        cancelled = true;
        stopped = true;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            }
            catch (IllegalStateException ignored) {
            }
            audioRecord.release();
        }
        if (error != null) {
            fail(error);
        }
        encoderHandler.post(new AudioEvent(2, this, null));
        recorderThread.quitSafely();
    }

    /** Stops reading and hands the error to the session on the main thread. */
    public void fail(Exception error) {
        stopped = true;
        AudioRecordingSession session = (AudioRecordingSession) callback.session;
        session.mainHandler.post(() -> session.fail(error));
    }

    public static Exception toError(Throwable t) {
        return t instanceof Exception ? (Exception) t : new RuntimeException(t);
    }

    public void recycle(ByteBuffer buffer) {
        buffers.offer(buffer);
    }
}

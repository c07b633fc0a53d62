/*
 * Runs microphone capture as a chain of tasks on the recorder handler, all working on the shared
 * AudioWriter state. A mode 0 task creates and starts the AudioRecord, then queues a mode 2 task,
 * which reads one buffer per run and queues the next mode 2 task. The loop ends on cancel, on a
 * stop request, or on an error passed to stop. Each filled buffer goes to the encoder handler as
 * an AudioEvent, and buffers are reused through the writer's pool. At most once per 32 ms window,
 * the task posts the total sample count and an RMS level to the main handler.
 */
package app.audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import dispatch.DispatchRunnable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import callback.RecorderCallback;

import org.telegram.utils.recorder.audio.AudioEvent;
import org.telegram.utils.recorder.audio.AudioWriter;

/**
 * Worker task of {@link AudioWriter}.
 * Mode 0 opens and starts the AudioRecord, mode 1 stops without an error,
 * any other mode reads the next buffer from the microphone.
 */
public final class AudioRecordTask implements Runnable {

    /**
     * The writer holds the AudioRecord, the handlers, the counters and the stopped and cancelled
     * flags, and every task reads or updates them there.
     */
    public final AudioWriter host;
    public final int mode;

    public AudioRecordTask(AudioWriter host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: startRecording(); break;
            case 1: stopRecording(); break;
            default: readNext(); break;
        }
    }

    /**
     * Opens the AudioRecord, starts recording, notifies the callback and schedules the first read.
     */
    private void startRecording() {
        AudioWriter rec = host;
        try {
            // A stop requested before this task ran means no AudioRecord is ever created.
            if (rec.stopped) {
                rec.stop(null);
            } else {
                // 48 kHz, mono, 16-bit PCM. A non-positive result is an error code, so 7680 bytes
                // is used instead, which is 80 ms at 96000 bytes per second.
                int minBufferSize = AudioRecord.getMinBufferSize(48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                if (minBufferSize <= 0) {
                    minBufferSize = 7680;
                }

                // The internal buffer is twice the minimum and never below 7680 bytes: a minimum
                // of 3840 gives 7680, and a minimum of 6000 gives 12000.
                int bufferSize = Math.max(minBufferSize * 2, 7680);
                rec.audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

                // A failure to initialize or to start recording falls to the catch and stops with
                // an error.
                if (rec.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IllegalStateException("Unable to initialize AudioRecord");
                } else {
                    rec.audioRecord.startRecording();
                    if (rec.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        throw new IllegalStateException("Unable to start AudioRecord");
                    } else {
                        rec.log.logInfo("AudioRecord started: minBufferBytes=" + minBufferSize + ", bufferBytes=" + bufferSize + ", sessionId=" + rec.audioRecord.getAudioSessionId());
                        // This begins the first 32 ms reporting window that readNext measures
                        // against.
                        rec.startTimeMs = SystemClock.elapsedRealtime();
                        RecorderCallback callback = rec.callback;
                        AudioRecordingSession session = (AudioRecordingSession) callback.session;
                        // The runnable carries the callback's generationId as it is at posting
                        // time.
                        session.mainHandler.post(new DispatchRunnable(callback, callback.generationId, 4));
                        // The first read is queued on the same handler, so reads run one at a
                        // time.
                        rec.recorderHandler.post(new AudioRecordTask(rec, 2));
                    }
                }
            }
        } catch (Throwable t) {
            // Every throwable, including both IllegalStateExceptions above, is converted by
            // toError and ends recording with that error.
            rec.stop(AudioWriter.toError(t));
        }
    }

    /**
     * Stops the recorder without an error.
     */
    private void stopRecording() {
        host.stop(null);
    }

    /**
     * Reads audio data from the microphone, hands it to the encoderHandler and schedules the next read.
     */
    private void readNext() {
        AudioWriter rec = host;
        // A cancelled writer ends the loop with no stop call and no further read.
        if (!rec.cancelled) {
            if (rec.stopped) {
                rec.stop((Exception) null);
            } else {
                // Once the buffer is posted, the encoder event owns it, so the catch must not
                // recycle it.
                boolean posted = false;
                ByteBuffer buffer = rec.buffers.poll();
                if (buffer == null) {
                    // 1920 bytes hold 960 16-bit samples, which is 20 ms at 48 kHz mono.
                    buffer = ByteBuffer.allocateDirect(1920).order(ByteOrder.nativeOrder());
                }

                ((Buffer) buffer).clear();

                try {
                    // A zero or negative result, which includes error codes, is turned into an
                    // exception below.
                    int read = rec.audioRecord.read(buffer, buffer.capacity());
                    if (read <= 0) {
                        throw new IllegalStateException("AudioRecord read failed: " + read);
                    }

                    ((Buffer) buffer).limit(read);
                    // For example, reading 1920 bytes gives 960 samples; an odd trailing byte is
                    // not counted and the loop skips it.
                    int sampleCount = read / 2;
                    long sumOfSquares = 0L;
                    // 16-bit samples
                    for (int offset = 0; offset + 1 < read; offset += 2) {
                        // The absolute getShort leaves the position at 0, so the encoder gets the
                        // whole buffer, read in native byte order.
                        long sample = buffer.getShort(offset);
                        sumOfSquares += sample * sample;
                    }

                    rec.totalSamples += (long) sampleCount;
                    rec.buffersRead.incrementAndGet();
                    rec.encoderHandler.post(new AudioEvent(0, rec, buffer));
                    posted = true;

                    long now = SystemClock.elapsedRealtime();
                    // The level sent is for the current buffer only, not averaged over the window.
                    if (now - rec.startTimeMs >= 32L) {
                        double rms;
                        if (sampleCount == 0) {
                            rms = 0.0;
                        } else {
                            // For example, samples 3 and -4 give a sum of squares of 25 over 2
                            // samples, so the RMS is sqrt(12.5), about 3.54.
                            rms = Math.sqrt((double) sumOfSquares / (double) sampleCount);
                        }
                        RecorderCallback callback = rec.callback;
                        long totalSamples = rec.totalSamples;
                        AudioRecordingSession session = (AudioRecordingSession) callback.session;
                        session.mainHandler.post(new PositionUpdateTask(callback, callback.generationId, totalSamples, rms));
                        rec.startTimeMs = now;
                    }

                    // Queuing the next read keeps the loop going until a stop or an error.
                    rec.recorderHandler.post(new AudioRecordTask(rec, 2));
                } catch (Throwable t) {
                    if (!posted) {
                        // A buffer that never reached the encoder goes back to the pool.
                        rec.recycle(buffer);
                    }

                    Exception error;
                    // A read failure after a stop request counts as a normal stop, with no error.
                    if (rec.stopped) {
                        error = null;
                    } else {
                        error = AudioWriter.toError(t);
                    }

                    rec.stop(error);
                }
            }
        }
    }
}

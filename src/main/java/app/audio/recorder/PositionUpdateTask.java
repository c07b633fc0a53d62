/*
 * Passes a writer's position and level report on to the session and the media controller, but only
 * while that writer is still current.
 */
package app.audio.recorder;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MediaControllerHolder;
import org.telegram.messenger.NotificationCenter;

import callback.RecorderCallback;

public final class PositionUpdateTask implements Runnable {

    public final RecorderCallback holder;
    public final long generationId;
    public final long positionMs;
    public final double progress;

    public PositionUpdateTask(RecorderCallback holder, long generationId, long positionMs, double progress) {
        this.holder = holder;
        this.generationId = generationId;
        this.positionMs = positionMs;
        this.progress = progress;
    }

    public final void run() {
        AudioRecordingSession audioRecordingSession = (AudioRecordingSession) this.holder.session;
        long currentGeneration = audioRecordingSession.generationCounter;
        // The report is dropped when it comes from an earlier writer, because generationId no
        // longer equals generationCounter, or when the session is no longer in state 3.
        if (this.generationId == currentGeneration && audioRecordingSession.state == 3) {
            // Stored as offsetSamples, so durationMs adds it to recordedSamples before converting.
            audioRecordingSession.offsetSamples = this.positionMs;
            long duration = audioRecordingSession.durationMs();
            double level = this.progress;
            // A negative level still updates offsetSamples but skips the controller duration and
            // the progress notification.
            if (level >= 0.0d) {
                MediaController mediaController = ((MediaControllerHolder) audioRecordingSession.mediaHost.primary).controller;
                mediaController.recordDurationMs = duration;
                // The level is halved before posting, so 0.8 is sent as 0.4.
                NotificationCenter.getInstance(mediaController.recordingAccount).postNotificationName(NotificationCenter.recordProgressChanged, mediaController.recordingGuid, Double.valueOf(level / 2.0d));
            }
        }
    }
}

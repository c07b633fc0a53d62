package app.audio.recorder;

import app.holder.MultiRoleHolder;

/**
 * A Runnable with two modes:
 *   mode 0: once the maximum duration is reached while recording, logs it and pauses.
 *   other modes: while playing, keeps the player inside the trim range and posts the next tick.
 */
public final class RecorderTick implements Runnable {

    public final AudioRecordingSession recorder;
    public final int mode;

    public RecorderTick(AudioRecordingSession recorder, int mode) {
        this.mode = mode;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: checkMaxDuration(); break;
            default: updatePlaybackPosition(); break;
        }
    }

    private void checkMaxDuration() {
        AudioRecordingSession rec = recorder;
        // Runs only in state 3, and once durationReached is set it never pauses again.
        if (rec.state == 3 && !rec.durationReached) {
            rec.durationReached = true;
            rec.sessionLog.logInfo("maximum duration reached: durationMs=" + rec.durationMs());
            rec.mediaHost.getClass();
            rec.pause();
        }
    }

    private void updatePlaybackPosition() {
        AudioRecordingSession rec = recorder;
        if (rec.state == 5 && rec.recorder != null && rec.positionPending) {
            long position = rec.recorder.getCurrentPosition();
            long trimStart = rec.trimStart;
            // The check is half-open, so a position equal to trimEnd counts as outside the range.
            if (position < trimStart || position >= rec.trimEnd) {
                rec.recorder.seekTo(5, trimStart);
            }

            MultiRoleHolder host = rec.mediaHost;
            long durationMs = rec.durationMs();

            host.getClass();
            // The tick repeats every 32 ms only while the state is 5, recorder is non-null and
            // positionPending holds.
            rec.mainHandler.postDelayed(rec.positionTask, 32L);
        }
    }
}

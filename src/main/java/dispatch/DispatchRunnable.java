package dispatch;

import app.audio.recorder.AudioRecordingSession;

import callback.RecorderCallback;

/**
 * A posted action on target; kind picks it. Kind 4: the writer of generation value has the
 * microphone running. Kind 15: the UserActionActivity closes.
 */
public final class DispatchRunnable implements Runnable {

    public final Object target;
    public final long value;
    public final int kind;

    public DispatchRunnable(Object target, long value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                onRecorderStarted();
                break;
            case 15:
                ((org.telegram.ui.UserActionActivity) target).close(true);
                break;
            case 22:
                // The recipient picker takes the id out of its selection again.
                picker.RecipientPicker recipients = (picker.RecipientPicker) target;
                recipients.selectedIds.remove(value);
                recipients.selectedObjects.remove(value);
                recipients.spansView.updateSpans(true, recipients.selectedIds, null, null);
                recipients.updateList(true, false);
                break;
        }
    }

    /** A starting (2) or resuming (6) session of the same writer generation is now recording (3). */
    private void onRecorderStarted() {
        AudioRecordingSession session = (AudioRecordingSession) ((RecorderCallback) target).session;
        if (value == session.generationCounter && (session.state == 2 || session.state == 6)) {
            session.setState(3);
        }
    }
}

/*
 * Wraps one deferred action as a Runnable that holds a target object and two longs, with kind
 * choosing which action runs. The actions are: completing a recording from a millisecond range;
 * taking in the close of a writer output for one generation; removing a pending item from a
 * controller's maps; forwarding both values to a host; and refreshing a web item's duration and
 * position. Each kind casts target to a different type, so the kind and the target passed to the
 * constructor must belong together.
 */
package app.audio.recorder;

import java.util.HashMap;

import org.telegram.messenger.PendingItem;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Components.WebItemView;
import org.telegram.ui.Components.StatusView;
import org.telegram.ui.DelayedUpdateHost;
import org.telegram.ui.web.WebItemState;

import callback.RecorderCallback;
import android.util.LongSparseArray;
import org.telegram.utils.recorder.audio.AudioEvent;

/**
 * Runnable carrying a target and two long values; the kind selects the action.
 */
public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;
    /**
     * Meaning depends on kind: end and start ms for kind 0, generation and sample count for kind
     * 1, session id and user id for kind 2, duration and position for the default kind.
     */
    public final long first;
    public final long second;

    /**
     * Arguments come as target, first, second, kind, while the fields list kind first.
     */
    public DelayedTask(Object target, long first, long second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    // ── Dispatch ──

    @Override
    public final void run() {
        switch (kind) {
            case 0: completeWithDuration(); break;
            case 1: onOutputClosed(); break;
            case 2: removePendingItem(); break;
            case 3: forwardToHost(); break;
            default: updateWebItem(); break;
        }
    }

    /**
     * Sets the recorded length from a millisecond range, resets the trim and completes the recording.
     */
    private void completeWithDuration() {
        AudioRecordingSession session = (AudioRecordingSession) this.target;
        long endMs = this.first;
        long startMs = this.second;

        // The range is applied only in state 7; in any other state the task does nothing.
        if (session.state == 7) {
            // For example, end 5000 and start 2000 give 3000 ms, so 3000 * 48000 / 1000 = 144000
            // samples; multiplying first keeps the milliseconds exact.
            session.recordedSamples = (endMs - startMs) * 48000L / 1000L;
            session.trimStart = 0L;
            // The trim is reset to cover the whole recorded length, in milliseconds.
            session.trimEnd = AudioRecordingSession.samplesToMillis(session.recordedSamples);
            session.completeRecording();
        }
    }

    private void onOutputClosed() {
        RecorderCallback callback = (RecorderCallback) this.target;
        long generation = this.first;
        long samples = this.second;
        AudioRecordingSession session = (AudioRecordingSession) callback.session;

        // ignore results of an outdated generation
        if (generation != session.generationCounter) {
            return;
        } else {
            session.writer = null;
            // Samples from each closed output add to the running total, and the offset restarts at
            // zero for the next output.
            session.recordedSamples = session.recordedSamples + samples;
            session.offsetSamples = 0L;
            // The output has already closed, so the pending stopTask is no longer needed.
            session.mainHandler.removeCallbacks(session.stopTask);
            // States 10 and 9 both dispose of the output and shut down the executors; only state
            // 10 logs a summary.
            if (session.state == 10) {
                session.disposeOutput();
                session.shutdownExecutors();
                session.logSummary("cancelled");
                return;
            }

            if (session.state == 9) {
                session.disposeOutput();
                session.shutdownExecutors();
                return;
            }

            // A finishing request is checked before state 4 and is cleared before
            // completeRecording runs.
            if (session.finishing) {
                session.finishing = false;
                session.completeRecording();
                return;
            }

            OutputGeneration output;
            // Only state 4 goes on to hand the current output to the I/O executor, with the trim
            // reset to the full duration; other states stop here.
            if (session.state == 4) {
                output = session.currentOutput;
                if (output == null) {
                    session.fail(new IllegalStateException("Output generation is missing"));
                    return;
                }

                long durationMs = session.durationMs();
                session.trimStart = 0L;
                session.trimEnd = durationMs;
                session.ioExecutor.execute(new AudioEvent(1, session, output));
            }

        }
    }

    private void removePendingItem() {
        MessagesController controller = (MessagesController) this.target;
        long sessionId = this.first;
        long userId = this.second;
        LongSparseArray<Object> itemCache = controller.pendingById;
        HashMap pendingGroup = controller.pendingByKey;

        // A session id of 0 means the item sits in the by-id cache keyed by user id; any other id
        // uses the key "userId_sessionId", so user 42 and session 7 give "42_7".
        if (sessionId != 0L) {
            String key = userId + "_" + sessionId;
            PendingItem message = (PendingItem) pendingGroup.get(key);
            if (message != null) {
                // The item is disposed of, then dropped from both the list and the map; if it is
                // missing, nothing changes.
                controller.dispose(message);
                controller.pendingKeyedList.remove(message);
                pendingGroup.remove(key);
            }
        } else {
            PendingItem message = (PendingItem) itemCache.get(userId);
            if (message != null) {
                controller.dispose(message);
                controller.pendingList.remove(message);
                itemCache.remove(userId);
            }
        }
    }

    private void forwardToHost() {
        DelayedUpdateHost host = (DelayedUpdateHost) this.target;
        long firstValue = this.first;
        long secondValue = this.second;
        DelayedUpdateHost.handleDelayed(host, firstValue, secondValue);
    }

    private void updateWebItem() {
        WebItemState holder = (WebItemState) this.target;
        long duration = this.first;
        long position = this.second;
        // Both values are stored even with no view; the status refresh happens only if the view
        // exists, has a status view and is visible.
        holder.duration = duration;
        holder.position = position;
        WebItemView view = holder.view;
        if (view != null) {
            StatusView status = view.statusView;
            if (status != null && view.visible) {
                status.update(true);
                return;
            }
        }

    }
}

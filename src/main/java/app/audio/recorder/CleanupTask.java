package app.audio.recorder;

import java.io.File;

/** Kind 0: deletes every output file of the session except keep (which may be null). */
public final class CleanupTask implements Runnable {
    public final int kind;
    public final AudioRecordingSession session;
    public final File keep;

    public CleanupTask(int kind, AudioRecordingSession session, File keep) {
        this.kind = kind;
        this.session = session;
        this.keep = keep;
    }

    @Override
    public void run() {
        synchronized (session.files) {
            for (Object file : session.files) {
                if (!file.equals(keep)) {
                    ((File) file).delete();
                }
            }
        }
    }
}

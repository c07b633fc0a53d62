/*
 * Runs one step on a session's encoderConfig for a single OutputGeneration, with the step chosen
 * by kind. Kinds 0 and 2 store the result's file in the cache under its id. The default kind takes
 * any pending file for that id under the shared state's lock and, if one is found, posts a
 * CachedFileTask with the primary listener to the state's handler. The constructor used decides
 * the kind.
 */
package app.audio.recorder;

import android.os.Handler;

import java.io.File;
import java.util.HashMap;

import shared.SharedState;
import app.wrappers.TaggedCallbackWrapper;

import org.telegram.messenger.CachedFileListener;
import org.telegram.messenger.CachedFileTask;

public final class EventTask implements Runnable {

    public final AudioRecordingSession session;
    public final int kind;
    public final OutputGeneration result;

    // ── Constructors ──

    public EventTask(AudioRecordingSession session, OutputGeneration result, int kind) {
        // The kind is fixed at 4, so this task always runs deliverPendingFile, whatever kind is
        // passed.
        this.kind = 4;
        this.session = session;
        this.result = result;
    }

    public EventTask(AudioRecordingSession session, OutputGeneration result, long trimStart, long trimEnd, int kind) {

        this.kind = kind;
        this.session = session;
        this.result = result;
    }

    public EventTask(AudioRecordingSession session, OutputGeneration result, Exception error) {
        // The kind is fixed at 3.
        this.kind = 3;
        this.session = session;
        this.result = result;
    }

    // ── Dispatch ──

    @Override
    public final void run() {
        switch (kind) {
            case 0: storeFinishedFile(); break;
            case 1: checkFinished(); break;
            case 2: storeRenderedFile(); break;
            case 3: checkRendered(); break;
            default: deliverPendingFile(); break;
        }
    }

    private void storeFinishedFile() {
        this.session.encoderConfig.putCacheFile(this.result.id, this.result.file);
    }

    private void checkFinished() {
        TaggedCallbackWrapper config = this.session.encoderConfig;
        long id = this.result.id;
        config.getClass();
    }

    private void storeRenderedFile() {
        this.session.encoderConfig.putCacheFile(this.result.id, this.result.file);
    }

    private void checkRendered() {
        TaggedCallbackWrapper config = this.session.encoderConfig;
        long id = this.result.id;
        config.getClass();
    }

    private void deliverPendingFile() {
        TaggedCallbackWrapper config = this.session.encoderConfig;
        long id = this.result.id;

        File file;
        // Removing under the lock means that if two tasks race for the same id, only one of them
        // gets the file.
        synchronized (((SharedState) config.secondary).lock) {
            file = (File) ((HashMap) ((SharedState) config.secondary).pending).remove(Long.valueOf(id));
        }

        // With no pending file for the id, nothing is posted.
        if (file != null) {
            // hands the removed file over on the state's handler
            Handler handler = (Handler) ((SharedState) config.secondary).handler;
            CachedFileListener listener = (CachedFileListener) config.primary;
            handler.post(new CachedFileTask(config, id, listener, file, 0));
        }
    }
}

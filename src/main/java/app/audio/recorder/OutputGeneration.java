/*
 * One output file with its id, plus duration and flags the session changes under its lock.
 */
package app.audio.recorder;

import java.io.File;

public final class OutputGeneration {

    public final long id;
    public final File file;
    public long durationMs;
    public boolean finished;
    public boolean active = true;

    public OutputGeneration(long id, File file) {
        this.id = id;
        this.file = file;
    }
}

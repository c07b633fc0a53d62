package editor;

import java.io.File;

/** The recording being edited, with its temporary files. */
public final class RecorderEntry {
    public File tempFile;
    public String tempPath;
}

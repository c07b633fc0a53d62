package chats;

import org.telegram.messenger.BooleanCallback;

import java.io.File;

/** A view-side document loader: it gets the document's local file and hands it to its listener. */
public final class FileLoader {
    public int account;
    public File file;
    public BooleanCallback listener;

    public void applyFile() {
        listener.onResult(file);
    }
}

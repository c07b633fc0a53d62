package streams;

import java.io.IOException;
import java.io.InputStream;

/** One outgoing stream: its id, its source and the credit the peer granted. */
public final class StreamEntry {

    public interface Source {
        InputStream getInputStream() throws IOException;
    }

    public Source source;
    public int id;
    public boolean limited;
    public long credit;
}

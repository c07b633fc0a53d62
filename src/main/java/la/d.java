package la;

import java.io.FilterInputStream;
import java.io.InputStream;

/** A stream of tag bytes read through TaggedDelegate's readers. */
public final class d extends FilterInputStream {
    public d(InputStream in) {
        super(in);
    }
}

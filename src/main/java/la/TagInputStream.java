package la;

import java.io.FilterInputStream;
import java.io.InputStream;

/** A stream of tag bytes read through TaggedDelegate's readers. */
public final class TagInputStream extends FilterInputStream {
    public TagInputStream(InputStream in) {
        super(in);
    }
}

package meter;

import java.util.ArrayList;

/**
 * Recent bandwidth samples; index -1 when there is no current one.
 */
public final class SampleBuffer {

    public final ArrayList<Object> items = new ArrayList<>();
    public int index = -1;
    public int size;
    public int count;
}

package w2;

import java.util.concurrent.atomic.AtomicInteger;

public final class LoadTaskIds {
    /** Ids for load tasks. */
    public static final AtomicInteger nextId = new AtomicInteger();
}

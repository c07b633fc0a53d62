package w2;

import java.util.concurrent.atomic.AtomicInteger;

public final class t_2 {
    /** Ids for load tasks. */
    public static final AtomicInteger g = new AtomicInteger();
}

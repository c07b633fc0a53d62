package lf;

import java.util.Arrays;
import java.util.List;

/** A mode of the ar0 screen; a lists the modes, the first being the starting one. */
public final class h {
    public static final List<h> a = Arrays.asList(new h(), new h());
}

package lf;

import java.util.Arrays;
import java.util.List;

/** A mode of the ar0 screen; ALL lists the modes, the first being the starting one. */
public final class ScreenMode {
    public static final List<ScreenMode> ALL = Arrays.asList(new ScreenMode(), new ScreenMode());
}

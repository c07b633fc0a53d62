package text;

import androidx.media3.common.text.CueGroup;

/** Stand-in for media3's CueGroup.EMPTY_TIME_ZERO under a renamed name. */
public final class Captions {
    public static final CueGroup EMPTY = CueGroup.EMPTY_TIME_ZERO;
}

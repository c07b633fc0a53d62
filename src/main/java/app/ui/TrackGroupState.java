package app.ui;

import androidx.media3.common.TrackGroup;
import java.util.HashMap;
import java.util.Map;

/**
 * The session's track groups by id.
 */
public final class TrackGroupState {
    public final Map<String, TrackGroup> trackGroupsById = new HashMap<>();
}

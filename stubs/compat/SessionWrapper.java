package compat;

import android.media.session.MediaSession;

/** Stand-in for media session compat: the platform session it wraps. */
public final class SessionWrapper {
    public final MediaSession mediaSession;

    public SessionWrapper(MediaSession mediaSession) {
        this.mediaSession = mediaSession;
    }
}

package app.legacy;

/**
 * A queue item as the legacy media session describes it.
 */
public final class MediaDescriptionCompat {
    public String mediaId;
}

package androidx.media3.exoplayer.source;

/** Stand-in for media3-exoplayer's MediaLoadData: the data of a media load (type only). */
public final class MediaLoadData {
}

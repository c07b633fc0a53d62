package playback;

/** Stand-in for a media3 audio event; type only. */
public final class AudioEvent {
}

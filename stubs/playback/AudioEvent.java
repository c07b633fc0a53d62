package playback;

/** Stand-in for a renamed media3 audio event; type only. */
public final class AudioEvent {
}

package collect;

/** Stand-in for a media3 log-tag holder; type only. */
public final class LogTag {
}

package collect;

/** Stand-in for a renamed media3 log-tag holder; type only. */
public final class LogTag {
}

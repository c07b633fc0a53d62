package a3;

/** Stands for media3's Loader: NO_RETRY, the action that gives up on a failed load. */
public final class LoadRunner {
    public static final LoadErrorAction NO_RETRY = new LoadErrorAction(false, -9223372036854775807L);
}

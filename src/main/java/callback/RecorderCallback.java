package callback;

/**
 * Ties a writer generation to its session. second is the generation's OutputGeneration for a
 * writer, or the kept File for the session's pendingOutput.
 */
public final class RecorderCallback {
    public final long generationId;
    public final Object second;
    public final Object session;

    public RecorderCallback(long generationId, Object second, Object session) {
        this.generationId = generationId;
        this.second = second;
        this.session = session;
    }
}

package core;

/** Stands for Firebase's app instance: its options, usable until deleted. */
public final class AppInfo {
    public AppOptions options;
    public boolean deleted;

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("app deleted");
        }
    }
}

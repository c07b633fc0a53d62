package loading;

/** The progress shown on a button while its action runs. */
public final class LoadingState {
    public boolean loading;

    public void start() {
        loading = true;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}

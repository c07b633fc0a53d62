package n2;

import java.io.IOException;

/** Follows one load to its end: completed, or failed with result.error. */
public final class LoadTracker {
    public final Result result = new Result();
    public boolean completed;

    public void complete() {
        completed = true;
    }

    public static final class Result {
        public IOException error;

        public void fail(IOException error) {
            this.error = error;
        }
    }
}

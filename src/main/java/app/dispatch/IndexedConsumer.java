package app.dispatch;

/**
 * A consumer callback selected by index.
 */
public final class IndexedConsumer {

    public final int index;

    public IndexedConsumer(int index) {
        this.index = index;
    }
}

package inputs;

/**
 * One input for a SessionWorker.
 */
public final class InputItem {

    public final Object value;

    public InputItem(Object value) {
        this.value = value;
    }
}

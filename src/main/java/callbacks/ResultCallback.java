package callbacks;

/** Takes one result. */
public interface ResultCallback {
    void accept(Object result);
}

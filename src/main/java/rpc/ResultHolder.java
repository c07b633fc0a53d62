package rpc;

/** A call's result value. */
public final class ResultHolder {
    public Object value;
}

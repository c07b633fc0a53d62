package app.common;

/**
 * Two values that can be set after construction.
 */
public final class MutablePair {
    public Object first;
    public Object second;
}

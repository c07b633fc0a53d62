package l8;

/**
 * The masks list adapter.
 */
public final class MasksAdapter {
}

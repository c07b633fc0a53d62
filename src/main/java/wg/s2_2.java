package wg;

/**
 * The story viewer.
 */
public final class s2_2 {
}

/*
 * An empty final class with no members.
 */
package hints;

public final class HintSource {
}

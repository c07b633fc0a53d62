/*
 * Empty final class with no fields or methods of its own.
 */
package measure;

public final class LayoutInfo {
}

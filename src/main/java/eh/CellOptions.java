/*
 * Empty type passed to the listener when a collage cell's options menu is shown.
 */
package eh;

public class CellOptions {
}

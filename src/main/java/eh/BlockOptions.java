/*
 * Empty type passed to the listener when a block's options menu is shown.
 */
package eh;

public class BlockOptions {
}

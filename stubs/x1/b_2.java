/*
 * Stand-in for androidx.lifecycle's CreationExtras under its shrunk name.
 */
package x1;

public abstract class b_2 {
}

/*
 * Stand-in for androidx.lifecycle's CreationExtras.
 */
package x1;

public abstract class CreationExtras {
}

/*
 * Stand-in for androidx.lifecycle's ViewModel under its shrunk name.
 */
package androidx.lifecycle;

public abstract class p0_2 {
}

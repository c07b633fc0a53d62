/*
 * Stand-in for an androidx.lifecycle ViewModel (the one that keeps saved-state handles).
 */
package androidx.lifecycle;

public final class m0 extends p0_2 {
}

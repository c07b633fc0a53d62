/*
 * Stand-in for androidx.lifecycle's ViewModelProvider.Factory.
 */
package androidx.lifecycle;

public interface s0_2 {
    p0_2 w(Class<?> cls, x1.CreationExtras extras);

    p0_2 a(Class<?> cls);
}

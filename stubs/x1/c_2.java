/*
 * Stand-in for androidx.lifecycle's ViewModelInitializer under its shrunk name: the class it makes
 * and the initializer that makes it from the creation extras.
 */
package x1;

public final class c_2 {
    public final Class<?> a;
    public final kotlin.jvm.functions.Function1<b_2, ? extends androidx.lifecycle.p0_2> b;

    public c_2(Class<?> a, kotlin.jvm.functions.Function1<b_2, ? extends androidx.lifecycle.p0_2> b) {
        this.a = a;
        this.b = b;
    }
}

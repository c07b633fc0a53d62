/*
 * Stand-in for androidx.lifecycle's ViewModelInitializer under its shrunk name: the class it makes.
 */
package x1;

public final class c_2 {
    public final Class<?> a;

    public c_2(Class<?> a) {
        this.a = a;
    }
}

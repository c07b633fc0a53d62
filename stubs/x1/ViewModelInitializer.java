/*
 * Stand-in for androidx.lifecycle's ViewModelInitializer: the class it makes and the initializer
 * that makes it from the creation extras.
 */
package x1;

public final class ViewModelInitializer {
    public final Class<?> clazz;
    public final kotlin.jvm.functions.Function1<CreationExtras, ? extends androidx.lifecycle.p0_2> initializer;

    public ViewModelInitializer(Class<?> clazz, kotlin.jvm.functions.Function1<CreationExtras, ? extends androidx.lifecycle.p0_2> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}

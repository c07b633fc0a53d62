package td;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Stands for androidx.webkit's boundary reflection helper: wraps a Chromium-side
 * invocation handler as the given boundary interface; null stays null.
 */
public final class BoundaryCasts {
    public static Object castTo(Class type, Object handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class[]{type}, (InvocationHandler) handler);
    }
}

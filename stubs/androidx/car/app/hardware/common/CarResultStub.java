package androidx.car.app.hardware.common;

import java.util.Map;

/**
 * Stand-in for androidx.car.app's CarResultStub, which hands car hardware results to listeners:
 * only its member i1, which gives one result to the listener of a (listener, executor) entry.
 */
public final class CarResultStub {

    @SuppressWarnings("unchecked")
    public static void i1(Map.Entry<?, ?> entry, Object result) {
        ((OnCarDataAvailableListener<Object>) entry.getKey()).onCarDataAvailable(result);
    }
}

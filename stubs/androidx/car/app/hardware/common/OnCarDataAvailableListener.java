package androidx.car.app.hardware.common;

/**
 * Stand-in for androidx.car.app's listener of car hardware data.
 */
public interface OnCarDataAvailableListener<T> {
    void onCarDataAvailable(T data);
}

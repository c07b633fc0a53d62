package org.telegram.messenger;

/** Gets one result. */
public interface BooleanCallback {
    void onResult(Object result);
}

/*
 * Receives one result of type T when an operation completes.
 */
package org.telegram.tgnet;

public interface ResultCallback<T> {
    void onComplete(T result);
}

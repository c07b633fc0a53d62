/*
 * Reports a failed operation by handing its Exception to onError.
 */
package org.telegram.messenger;

public interface ErrorCallback {
    void onError(Exception exception);
}

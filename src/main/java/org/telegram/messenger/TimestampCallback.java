/*
 * Callback that receives one long value.
 */
package org.telegram.messenger;

public interface TimestampCallback {
    void run(long value);
}

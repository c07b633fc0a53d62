/*
 * A callback that takes four untyped values and returns nothing.
 */
package org.telegram.messenger;

public interface Callback4 {
    void run(Object a, Object b, Object c, Object d);
}

/*
 * Single-method interface whose onDone takes no arguments and returns nothing, so a lambda can
 * implement it.
 */
package org.telegram.messenger;

public interface OnDoneCallback {
    void onDone();
}

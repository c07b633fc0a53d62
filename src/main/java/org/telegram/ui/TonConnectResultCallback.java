package org.telegram.ui;

/** Gets a TON Connect step's result, or an error text. */
public interface TonConnectResultCallback {
    void run(Object result, String error);
}

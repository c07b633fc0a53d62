package org.telegram.tgnet;

/**
 * Gets a request's answer: the response, or the error the server gave.
 */
public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}

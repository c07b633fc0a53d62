package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;

/** Receives the server's answer to a sent message. */
public interface SendMessageRequestDelegate extends RequestDelegate {
}

/*
 * Stand-in for the HTTP status line of a WebSocket handshake.
 */
package com.google.android.gms.internal.clearcut;

public final class y0_2 {
}

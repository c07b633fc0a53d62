package org.telegram.tgnet;

/**
 * The server this app talks to; the connection layer sets it.
 */
public final class ServerAddress {

    public static volatile String currentHost = "localhost";
    public static volatile int currentPort = 443;

    public static String host() {
        return currentHost;
    }

    public static int port() {
        return currentPort;
    }
}

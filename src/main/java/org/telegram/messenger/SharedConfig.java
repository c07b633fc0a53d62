package org.telegram.messenger;

/**
 * Settings shared by all accounts.
 */
public final class SharedConfig {

    /** The push token the push service gave, or null. */
    public static volatile String pushToken;

    /** Corner radius of message bubbles, in dp. */
    public static int bubbleRadius = 17;
}

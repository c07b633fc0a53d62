package org.telegram.messenger;

public final class TimedToken {
    public final String token;
    public final long ttlSeconds;

    public TimedToken(String token, long ttlSeconds) {
        this.token = token;
        this.ttlSeconds = ttlSeconds;
    }
}

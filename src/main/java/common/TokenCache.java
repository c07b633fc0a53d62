package common;

import java.util.HashSet;

/** Tokens still taken as valid; invalidate drops one. */
public final class TokenCache {
    public static final HashSet<Object> tokens = new HashSet<>();

    public static synchronized void invalidate(Object token) {
        tokens.remove(token);
    }
}

package app.credentials.util;

import java.util.Set;

/**
 * Play-services status codes worth a retry: network error, internal error, interrupted, timeout.
 */
public final class CredentialErrors {
    public static final Set<Integer> retryables = Set.of(7, 8, 14, 15);
}

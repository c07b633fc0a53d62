package org.telegram.messenger;

/**
 * An amount of Stars.
 */
public final class k30 {
}

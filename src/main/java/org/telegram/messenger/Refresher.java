package org.telegram.messenger;

/**
 * Something that reloads itself.
 */
public interface Refresher {
    void refresh();
}

package org.telegram.ui;

/**
 * Work that a screen hands to a queue.
 */
public interface BackgroundTask {
    void run();
}

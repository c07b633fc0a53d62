package org.telegram.messenger;

/**
 * A task that an MLS change hands to the UI thread.
 */
public interface PendingTask extends Runnable {
}

package org.telegram.ui;

/** A task that does nothing when run. */
public class NoOpTask implements Runnable {
    @Override
    public void run() {
    }
}

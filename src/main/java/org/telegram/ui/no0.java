package org.telegram.ui;

/** A task that does nothing when run. */
public class no0 implements Runnable {
    @Override
    public void run() {
    }
}

package org.telegram.ui;

/** A stored task that does nothing when run. */
public class no0 implements Runnable {
    @Override
    public void run() {
    }
}

package org.telegram.ui;

/** A stored task; its body is not in the files. */
public class k01 implements Runnable {
    @Override
    public void run() {
    }
}

/*
 * The constructor starts the daemon thread. run prepares a looper, creates the handler, and then
 * releases a latch. Every post or cancel first waits on that latch, so calls made right after
 * construction never reach the handler before it exists.
 */
package org.telegram.messenger;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * A named background thread with its own looper; runnables posted to it run there in order.
 */
public final class DispatchQueue extends Thread {

    private final CountDownLatch ready = new CountDownLatch(1);
    private volatile Handler handler;

    public DispatchQueue(String name) {
        super(name);
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
        ready.countDown();
        Looper.loop();
    }

    private Handler handler() {
        try {
            ready.await();
        }
        catch (InterruptedException e) {
            // If the thread is interrupted, the wait ends early and the interrupt flag is
            // restored, so the handler may still be null when it is returned.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    public boolean postRunnable(Runnable runnable) {
        return handler().post(runnable);
    }

    public boolean postRunnable(Runnable runnable, long delay) {
        return handler().postDelayed(runnable, delay);
    }

    public void cancelRunnable(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }
}

/*
 * Delivers the stored int to ActionCallback.accept when run. mode is kept, but both switch
 * branches make the same single call.
 */
package org.telegram.messenger;

public final class IntCallRunnable implements Runnable {
    public final int mode;
    public final ActionCallback target;
    public final int value;

    public IntCallRunnable(ActionCallback actionCallback, int value, int mode) {
        this.mode = mode;
        this.target = actionCallback;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.accept(this.value);
                break;
            default:
                this.target.accept(this.value);
                break;
        }
    }
}

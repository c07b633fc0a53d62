/*
 * Runnable that calls update() on its UpdateTask owner when run; every kind value, 0 or any other,
 * leads to that same call.
 */
package org.telegram.ui.web;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final UpdateTask owner;

    public ActionRunnable(UpdateTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public void run() {
        switch (kind) {
            case 0:
                this.owner.update();
                return;
            default:
                this.owner.update();
                return;
        }
    }
}

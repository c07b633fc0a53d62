package app.dispatch;

import app.dispatch4.StarGiftScreen;

/**
 * Tells the gift screen how many seconds remain before the gift can be resold.
 */
public final class ResellWaitTask implements Runnable {

    public final StarGiftScreen owner;
    public final ne.GiftScreen fragment;
    public final long seconds;
    public final int kind;

    public ResellWaitTask(StarGiftScreen owner, ne.GiftScreen fragment, long seconds, int kind) {
        this.owner = owner;
        this.fragment = fragment;
        this.seconds = seconds;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.resellWait = seconds;
    }
}

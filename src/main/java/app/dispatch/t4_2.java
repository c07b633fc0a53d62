package app.dispatch;

import app.dispatch4.d4_2;

/**
 * Tells the gift screen how many seconds remain before the gift can be resold.
 */
public final class t4_2 implements Runnable {

    public final d4_2 owner;
    public final ne.GiftScreen fragment;
    public final long seconds;
    public final int kind;

    public t4_2(d4_2 owner, ne.GiftScreen fragment, long seconds, int kind) {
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

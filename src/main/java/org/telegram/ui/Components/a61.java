package org.telegram.ui.Components;

/** A video player: U() the duration, q0 seeks, d0() whether it plays, h0 plays. */
public class a61 {
    public long duration;
    public long position;
    public boolean playing;

    public long U() {
        return duration;
    }

    public void q0(long to, boolean fast) {
        position = to;
    }

    public boolean d0() {
        return playing;
    }

    public void h0() {
        playing = true;
    }
}

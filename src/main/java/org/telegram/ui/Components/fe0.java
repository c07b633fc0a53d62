package org.telegram.ui.Components;

/** A seekable video: d its player, e the last seek offset. */
public final class fe0 {
    public a61 d;
    public long e;
}

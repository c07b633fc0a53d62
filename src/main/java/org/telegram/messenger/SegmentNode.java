package org.telegram.messenger;

/** A segment-tree node over [start, end]. */
public final class SegmentNode {
    public Integer pending;
    public int start, end;
    public long max, min;
}

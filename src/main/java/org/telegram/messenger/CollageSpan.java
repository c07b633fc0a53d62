package org.telegram.messenger;

/**
 * Where one collage item sits: the row tracks it covers, its column, its horizontal place in
 * thousandths of the width, its edge bits (1 left, 2 right, 4 top, 8 bottom) and its height in
 * units of half the screen's long side.
 */
public final class CollageSpan {
    public int firstTrack;
    public int lastTrack;
    public int column;
    public int leftPermille;
    public int widthPermille;
    public int flags;
    public float height;
    public float[] trackHeights;
}

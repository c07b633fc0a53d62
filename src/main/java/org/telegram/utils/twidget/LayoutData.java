package org.telegram.utils.twidget;

/**
 * Laid-out text relative to (left, top). lineStarts and lineTops hold one entry more than there
 * are lines (the text length and the bottom); each lines[j] holds an x per char plus the line end.
 */
public final class LayoutData {
    public final String text;
    public final int left;
    public final int top;
    public final int width;
    public final int[] lineStarts;
    public final int[] lineTops;
    public final float[][] lines;

    public LayoutData(String text, int left, int top, int width, int[] lineStarts, int[] lineTops, float[][] lines) {
        this.text = text;
        this.left = left;
        this.top = top;
        this.width = width;
        this.lineStarts = lineStarts;
        this.lineTops = lineTops;
        this.lines = lines;
    }
}

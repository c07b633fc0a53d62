package org.telegram.utils.twidget;

import java.util.ArrayList;

/**
 * One line being built from glyph records: its chars, an x for each, and its extent.
 */
public final class TextRun {
    public final StringBuilder text = new StringBuilder();
    public final ArrayList<Float> positions = new ArrayList<>();
    public float right;
    /** Start past either end, so the first glyph sets them. */
    public float top = Float.MAX_VALUE;
    public float bottom = -Float.MAX_VALUE;
}

package org.telegram.utils.twidget;

/** A widget's layout numbers: scale, columns, rows, and whether it is compact. */
public final class WidgetMetrics {
    public final float scale;
    public final int columns;
    public final int rows;
    public final boolean compact;

    public WidgetMetrics(float scale, int columns, int rows, boolean compact) {
        this.scale = scale;
        this.columns = columns;
        this.rows = rows;
        this.compact = compact;
    }
}

package app.views;

/**
 * Table cell models.
 */
public final class TableCells {
    public static void setCellText(Cell cell, CharSequence text) {
        cell.text = text;
    }

    /** One cell's text. */
    public static final class Cell {
        public CharSequence text;
    }
}

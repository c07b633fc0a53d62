package org.telegram.ui;

/** A sheet screen with its tracker; closeSheet ends it. */
public final class SheetActivity {
    public mf.j_2 tracker;
    public boolean closed;
    public Object result;

    public void closeSheet(Object result, boolean animated) {
        this.result = result;
        closed = true;
    }
}

/*
 * Mutable holder for one cell reference, typed Object so any cell fits.
 */
package org.telegram.ui.Cells;

public final class CellHolder {
    public Object cell;
}

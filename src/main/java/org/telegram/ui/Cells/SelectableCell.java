package org.telegram.ui.Cells;

/** A cell whose text can be selected. */
public interface SelectableCell {
}

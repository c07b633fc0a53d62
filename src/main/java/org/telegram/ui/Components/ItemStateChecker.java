/*
 * Answers per-index questions about list items: whether a position is pinned, whether it is a
 * photo, whether that photo is selected, and whether an index is selected.
 */
package org.telegram.ui.Components;

/** Callbacks of one role. */
public interface ItemStateChecker {
    boolean isPositionPinned(int i);
    boolean isPhotoItem(int count);
    boolean isPhotoSelected(int count);
    boolean isSelectedIndex(int index);
}

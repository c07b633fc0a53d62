package org.telegram.ui.Components;

/** A list long-press listener. */
public interface ListLongPressListener extends ItemLongPressListener {
}

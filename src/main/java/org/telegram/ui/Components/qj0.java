package org.telegram.ui.Components;

/** A list long-press listener. */
public interface qj0 extends ItemLongPressListener {
}

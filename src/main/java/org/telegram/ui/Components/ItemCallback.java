package org.telegram.ui.Components;

/** Gets a row's clicks. */
public interface ItemCallback {
}

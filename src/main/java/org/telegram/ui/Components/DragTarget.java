package org.telegram.ui.Components;

/** Where a drag may end. */
public final class DragTarget {
}

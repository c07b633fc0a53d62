/*
 * An empty final class that declares no members and holds no state.
 */
package org.telegram.ui.Cells;

public final class SelectionOverlay {
}

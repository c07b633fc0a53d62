package org.telegram.ui.Components;

/**
 * A Stars purchase option.
 */
public final class i70 {
}

package org.telegram.ui.ActionBar;

/**
 * A screen's own colours.
 */
public interface ThemeResources {
}

package org.telegram.ui.ActionBar;

/**
 * A theme file being saved.
 */
public final class SavingThemeFile {
}

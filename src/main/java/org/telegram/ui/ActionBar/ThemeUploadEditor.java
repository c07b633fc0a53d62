package org.telegram.ui.ActionBar;

/**
 * The theme editor that uploads a theme.
 */
public final class ThemeUploadEditor extends app.dispatch.ReplyTarget {
}

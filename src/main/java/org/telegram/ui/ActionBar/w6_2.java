package org.telegram.ui.ActionBar;

/**
 * The theme editor that uploads a theme.
 */
public final class w6_2 extends app.dispatch.ReplyTarget {
}

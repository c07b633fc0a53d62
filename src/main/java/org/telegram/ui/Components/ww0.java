package org.telegram.ui.Components;

/**
 * The birthday editor.
 */
public final class ww0 extends app.dispatch.ReplyTarget {
}

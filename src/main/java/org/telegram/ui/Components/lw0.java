package org.telegram.ui.Components;

/**
 * A code check screen.
 */
public final class lw0 extends app.dispatch.ReplyTarget {
}

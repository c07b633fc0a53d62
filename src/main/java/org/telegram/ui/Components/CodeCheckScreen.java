package org.telegram.ui.Components;

/**
 * A code check screen.
 */
public final class CodeCheckScreen extends app.dispatch.ReplyTarget {
}

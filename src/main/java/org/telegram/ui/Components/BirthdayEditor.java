package org.telegram.ui.Components;

/**
 * The birthday editor.
 */
public final class BirthdayEditor extends app.dispatch.ReplyTarget {
}

package org.telegram.ui.Components;

/**
 * The masks list.
 */
public final class fx extends app.dispatch.ReplyTarget {
}

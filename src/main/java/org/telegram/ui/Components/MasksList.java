package org.telegram.ui.Components;

/**
 * The masks list.
 */
public final class MasksList extends app.dispatch.ReplyTarget {
}

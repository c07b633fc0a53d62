package org.telegram.ui.web;

/**
 * A privacy settings screen.
 */
public final class n_2 extends app.dispatch.ReplyTarget {
}

package org.telegram.ui.web;

/**
 * A web-app screen that checks invoice slugs and address names.
 */
public final class x0_2 extends app.dispatch.ReplyTarget {
}

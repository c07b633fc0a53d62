package org.telegram.ui.web;

/**
 * A privacy settings screen.
 */
public final class PrivacySettingsScreen extends app.dispatch.ReplyTarget {
}

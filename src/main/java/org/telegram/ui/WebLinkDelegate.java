package org.telegram.ui;

/** Answers link questions for a page: its URL, and whether the app handles a link itself. */
public interface WebLinkDelegate {
    String getUrl();

    boolean shouldOverrideUrl(String url, WebLinkTarget target);

    boolean isAvailable();
}

package org.telegram.ui;

/** Where a link would open. */
public interface WebLinkTarget {
}

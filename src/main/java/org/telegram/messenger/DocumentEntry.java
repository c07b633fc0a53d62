package org.telegram.messenger;

/** The document a media send reuses. */
public final class DocumentEntry {
}

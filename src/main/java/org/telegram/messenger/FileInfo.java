package org.telegram.messenger;

/** The picked file of a media send. */
public final class FileInfo {
}

package org.telegram.messenger;

/** Holds the MediaController that a recorder session reports to. */
public final class MediaControllerHolder {
    public MediaController controller;
}

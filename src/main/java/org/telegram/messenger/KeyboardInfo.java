package org.telegram.messenger;

/** The reply keyboard a media send carries. */
public final class KeyboardInfo {
}

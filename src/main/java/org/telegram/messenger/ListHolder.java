package org.telegram.messenger;

/**
 * A media list screen and the controller behind it.
 */
public final class ListHolder {

    public MediaController presenter;
}

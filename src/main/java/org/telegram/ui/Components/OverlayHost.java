/*
 * Owns one container whose overlay slot starts null and can be replaced.
 */
package org.telegram.ui.Components;

public final class OverlayHost {
    public static final class Container {
        public Overlay overlay;
    }

    public final Container container = new Container();
}

package org.telegram.messenger;

/**
 * A sheet shown over a screen.
 */
public class Sheet {

    public boolean visible;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

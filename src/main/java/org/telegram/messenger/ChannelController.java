package org.telegram.messenger;

/**
 * Holds the data of one channel screen; null clears it.
 */
public final class ChannelController {

    public Object data;

    public void setData(Object data) {
        this.data = data;
    }
}

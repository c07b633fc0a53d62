package org.telegram.ui.Components;

/** The stream settings of a group call: its RTMP address and key. */
public final class RtmpUrlHost {

    public final int currentAccount;
    public String url;
    public String key;

    public RtmpUrlHost(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}

package org.telegram.ui.Components;

/** Kind 0: the stars were confirmed, the input sends its message paying them. */
public final class EnterViewCallback implements Runnable {

    public final ChatActivityEnterView host;
    public final int kind;

    public EnterViewCallback(ChatActivityEnterView host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            host.sendMessage(true, 0, 0, host.sendPaidMessagesStars, true);
        }
    }
}

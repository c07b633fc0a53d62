/*
 * Runs one of three actions on a BroadcastMonitor, chosen by kind at construction: 0 unregisters
 * the monitor's receiver from its context, 1 passes the monitor to handleChange, and any other
 * value calls refresh.
 */
package app.ui;

public final class ReceiverTask implements Runnable {

    public final int kind;
    public final BroadcastMonitor owner;

    public ReceiverTask(BroadcastMonitor dataTransmitReceiver, int i) {
        this.kind = i;
        this.owner = dataTransmitReceiver;
    }

    @Override
    public void run() {
        int i = this.kind;
        BroadcastMonitor dataTransmitReceiver = this.owner;
        switch (i) {
            case 0:
                dataTransmitReceiver.context.unregisterReceiver(dataTransmitReceiver.receiver);
                return;
            case 1:
                BroadcastMonitor.handleChange(dataTransmitReceiver);
                return;
            default:
                dataTransmitReceiver.refresh();
                return;
        }
    }
}

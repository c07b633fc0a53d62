package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.telegram.messenger.AndroidUtilities;

/**
 * Listens for one broadcast; each broadcast is handled on the UI thread through ReceiverTask.
 */
public final class BroadcastMonitor {

    public final Context context;
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    /** The last sticky broadcast read by refresh(), or null. */
    public Intent state;
    public int changes;

    public BroadcastMonitor(Context context, IntentFilter filter) {
        this.context = context;
        this.filter = filter;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                AndroidUtilities.runOnUIThread(new ReceiverTask(BroadcastMonitor.this, 1));
            }
        };
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void handleChange(BroadcastMonitor monitor) {
        monitor.changes++;
        monitor.refresh();
    }

    /** Reads the filter's sticky broadcast again. */
    public void refresh() {
        state = context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}

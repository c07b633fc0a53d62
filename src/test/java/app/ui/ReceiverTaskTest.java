/*
 * Robolectric test of BroadcastMonitor driven through ReceiverTask. A monitor registered for one
 * action counts deliveries in changes and keeps the latest intent in state. A task with argument 2
 * rereads the sticky intent directly, and a task with 0 stops the monitor, after which changes is
 * expected to stay at 2.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTaskTest {

    @Test
    public void monitorHandlesBroadcastsRefreshesAndStops() {
        Context context = RuntimeEnvironment.getApplication();
        BroadcastMonitor monitor = new BroadcastMonitor(context, new IntentFilter("app.test.DATA"));
        context.sendStickyBroadcast(new Intent("app.test.DATA").putExtra("n", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, monitor.changes);
        assertEquals(1, monitor.state.getIntExtra("n", 0));

        context.sendStickyBroadcast(new Intent("app.test.DATA").putExtra("n", 2));
        // The task reads the current sticky intent without any looper idle, so state already shows
        // n = 2 before any delivery runs.
        new ReceiverTask(monitor, 2).run();
        assertEquals(2, monitor.state.getIntExtra("n", 0));

        new ReceiverTask(monitor, 0).run();
        context.sendBroadcast(new Intent("app.test.DATA"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, monitor.changes);
    }
}

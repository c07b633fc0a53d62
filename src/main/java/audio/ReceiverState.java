/*
 * A broadcast receiver holding an active flag in State and a Host in Owner; every broadcast it
 * receives is handed to a dispatch runnable.
 */
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver of audio route changes that updates its owner's host while active.
 */
public final class ReceiverState extends BroadcastReceiver {

    public interface Host {
        void update(int reason, boolean force);
    }

    public static final class State {
        public boolean active;
    }

    public static final class Owner {
        public Host host;
    }

    public final State state = new State();
    public final Owner owner = new Owner();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs the kind 5 dispatch at once on the receiving thread with this receiver; the intent
        // is not passed on.
        new app.dispatch2.DispatchRunnable(this, 5).run();
    }
}

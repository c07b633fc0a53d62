/*
 * Forwards a binder death to the manager's onConnectionLost with the generation recorded at link
 * time, so the death of an older binding fails only that binding's callbacks.
 */
package org.telegram.utils.twidget;

import android.os.IBinder;

public final class EngineDeathRecipient implements IBinder.DeathRecipient {
    public final EngineServiceConnection connection;
    public final int generation;

    public EngineDeathRecipient(EngineServiceConnection connection, int generation) {
        this.connection = connection;
        this.generation = generation;
    }

    @Override
    public final void binderDied() {
        connection.manager.onConnectionLost(connection, generation);
    }
}

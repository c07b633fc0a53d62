package org.telegram.utils.twidget;

/**
 * Kind 2 (the only one used): unbinds a connection that is still unused when its linger ends.
 */
public final class ReleaseTask implements Runnable {
    public final EngineServiceConnection connection;
    public final int kind;

    public ReleaseTask(EngineServiceConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        WidgetEngineManager manager = connection.manager;
        synchronized (manager.lock) {
            if (connection.refCount <= 0) manager.disconnect(connection);
        }
    }
}

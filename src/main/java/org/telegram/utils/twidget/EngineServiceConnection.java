/*
 * Turns a connected engine binder into a usable engine, holding the manager's lock throughout.
 * Each connect bumps the generation, links a death recipient carrying it, stores the engine and
 * wakes threads waiting in createEngine. On disconnect the current generation is handed to the
 * manager, which fails the callbacks made under that generation.
 */
package org.telegram.utils.twidget;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class EngineServiceConnection implements ServiceConnection {
    public final WidgetEngineManager manager;
    public final ReleaseTask releaseTask;
    public IWidgetEngine engine;
    public boolean bound;
    public int refCount;
    public int generation;
    public boolean suspended;

    public EngineServiceConnection(WidgetEngineManager manager) {
        this.manager = manager;
        releaseTask = new ReleaseTask(this, 2);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (manager.lock) {
            // Callbacks that arrive after disconnect has cleared bound are ignored.
            if (!bound) return;
            int generation = ++this.generation;
            try {
                binder.linkToDeath(new EngineDeathRecipient(this, generation), 0);
            } catch (RemoteException e) {
                // If the binder is already dead, no engine is stored and waiters keep waiting
                // until their timeout.
                return;
            }
            // use the local engine object when in the same process, a proxy otherwise
            IInterface local = binder.queryLocalInterface("org.telegram.utils.twidget.IWidgetEngine");
            IWidgetEngine engine;
            if (local instanceof IWidgetEngine) {
                engine = (IWidgetEngine) local;
            } else {
                WidgetEngineProxy proxy = new WidgetEngineProxy();
                engine = proxy;
                proxy.binder = binder;
            }
            this.engine = engine;
            // A connection suspended before its engine arrived receives the suspend call here
            // instead.
            if (suspended) {
                try {
                    engine.suspend();
                } catch (RemoteException ignored) {
                }
            }
            manager.lock.notifyAll();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        int generation;
        synchronized (manager.lock) {
            generation = this.generation;
        }
        manager.onConnectionLost(this, generation);
    }
}

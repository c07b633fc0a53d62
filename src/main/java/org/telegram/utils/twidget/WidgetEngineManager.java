/*
 * Keeps one shared binding to the widget engine service and creates engines over it. createEngine
 * takes a reference on the connection under lock and waits up to ten seconds for the engine. It
 * then creates the engine outside the lock with a new callback stub, stored under a fresh handle.
 * When references drop to zero, the release task is scheduled thirty seconds later instead of
 * unbinding at once. onConnectionLost fails the stubs of one binding generation, posts a notice to
 * each session, and unbinds only if that generation is still current.
 */
package org.telegram.utils.twidget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.telegram.messenger.DebugFlags;

public final class WidgetEngineManager extends WidgetManagerBase {
    private static final long ENGINE_CONNECT_TIMEOUT_MILLIS = 10_000;
    private static final long ENGINE_LINGER_MILLIS = 30_000;

    public static final WidgetEngineManager instance = new WidgetEngineManager();

    /**
     * Guards the connection state. createEngine waits on this lock until onServiceConnected stores
     * the engine.
     */
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConcurrentHashMap<Long, WidgetEngineCallbackStub> callbacks = new ConcurrentHashMap<>();

    public final AtomicLong nextId = new AtomicLong();
    public Context appContext;
    public EngineServiceConnection connection;
    public boolean resumed;

    public final long createEngine(Context context, String fontFamily, String fontWeight, float fontSize, float lineHeight, int color, String textAlign, String padding, String direction, String text, boolean dtag, WidgetSandboxBackend backend) throws RemoteException, InterruptedException {
        long startTime = SystemClock.uptimeMillis();
        boolean connecting;
        int generation;
        IWidgetEngine engine;
        EngineServiceConnection connection;

        synchronized (lock) {
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            connection = getConnection();
            // Cancels a pending delayed release, since a reference is taken next.
            handler.removeCallbacks(connection.releaseTask);
            connection.refCount++;
            connecting = connection.engine == null;
            try {
                long deadline = SystemClock.elapsedRealtime() + ENGINE_CONNECT_TIMEOUT_MILLIS;
                // The engine is rechecked after every wakeup, because wait may return early. On
                // timeout the binding is dropped so the next call binds afresh.
                while ((engine = connection.engine) == null) {
                    long remaining = deadline - SystemClock.elapsedRealtime();
                    if (remaining <= 0) {
                        disconnect(connection);
                        throw new IllegalStateException("Widget engine did not start");
                    }
                    lock.wait(remaining);
                }
            } catch (Exception e) {
                // Any failure here, whether timeout or interrupt, returns the reference taken
                // above.
                releaseConnection(connection);
                throw e;
            }
            // The generation is captured with the engine so later checks can tell whether this
            // binding was replaced.
            generation = connection.generation;
        }
        long bindMillis = SystemClock.uptimeMillis() - startTime;

        WidgetEngineCallbackStub callback = new WidgetEngineCallbackStub(this, connection, generation, backend);
        try {
            engine.configure(false, false, null);
            Charset utf8 = StandardCharsets.UTF_8;
            callback.engineId = engine.create(
                fontFamily.getBytes(utf8),
                fontWeight.getBytes(utf8),
                fontSize,
                lineHeight,
                color,
                textAlign.getBytes(utf8),
                padding.getBytes(utf8),
                direction.getBytes(utf8),
                text.getBytes(utf8),
                dtag,
                callback
            );
        } catch (Exception e) {
            synchronized (lock) {
                releaseConnection(connection);
            }
            throw e;
        }
        if (DebugFlags.logsEnabled) {
            Log.d("WidgetEngine", "create " + (SystemClock.uptimeMillis() - startTime) + " ms" + (connecting ? " (engine started: " + bindMillis + " ms to bind)" : ""));
        }
        long handle = nextId.incrementAndGet();
        callbacks.put(handle, callback);
        synchronized (lock) {
            // The binding may have died while create ran outside the lock. If the generation
            // changed or the engine is gone, onConnectionLost fails the new stub at once, and the
            // handle is still returned.
            if (connection.generation != generation || connection.engine == null) {
                onConnectionLost(connection, generation);
            }
        }
        return handle;
    }

    /**
     * Called under lock. It binds on first use and returns the same binding until disconnect
     * clears it. A failed bindService is unbound again and reported as IllegalStateException.
     */
    public final EngineServiceConnection getConnection() {
        EngineServiceConnection connection = this.connection;
        if (connection != null) return connection;
        EngineServiceConnection newConnection = new EngineServiceConnection(this);
        Intent intent = new Intent(appContext, WidgetEngineService.class);
        if (!appContext.bindService(intent, newConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT)) {
            appContext.unbindService(newConnection);
            throw new IllegalStateException("Widget engine service is unavailable");
        }
        newConnection.bound = true;
        this.connection = newConnection;
        if (resumed) {
            suspendConnection(newConnection);
        }
        return newConnection;
    }

    /**
     * The engine is cleared even if the connection is already unbound. The bound flag makes
     * repeated calls unbind only once, and once it is false onServiceConnected ignores late
     * arrivals.
     */
    public final void disconnect(EngineServiceConnection connection) {
        connection.engine = null;
        if (!connection.bound) return;
        connection.bound = false;
        handler.removeCallbacks(connection.releaseTask);
        if (this.connection == connection) this.connection = null;
        try {
            appContext.unbindService(connection);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Repeated calls do nothing. The extra reference keeps refCount above zero, so stub releases
     * alone cannot schedule the release task. An engine that is not yet connected is suspended
     * later in onServiceConnected.
     */
    public final void suspendConnection(EngineServiceConnection connection) {
        if (connection.suspended) return;
        connection.suspended = true;
        connection.refCount++;
        handler.removeCallbacks(connection.releaseTask);
        IWidgetEngine engine = connection.engine;
        if (engine != null) {
            try {
                engine.suspend();
            } catch (RemoteException ignored) {
            }
        }
    }

    public final void onConnectionLost(EngineServiceConnection connection, int generation) {
        ArrayList<WidgetEngineCallbackStub> failedCallbacks = new ArrayList<>();
        synchronized (lock) {
            Iterator<Map.Entry<Long, WidgetEngineCallbackStub>> iterator = callbacks.entrySet().iterator();
            while (iterator.hasNext()) {
                WidgetEngineCallbackStub callback = iterator.next().getValue();
                // Only stubs made on this connection at this generation are failed, and each one
                // gives back the reference it held.
                if (callback.connection != connection || callback.generation != generation) continue;
                failedCallbacks.add(callback);
                iterator.remove();
                releaseConnection(connection);
            }
            // A stale generation leaves the newer binding untouched.
            if (connection.generation == generation) disconnect(connection);
        }
        // tell each affected session on its own handler that its engine is gone
        for (WidgetEngineCallbackStub callback : failedCallbacks) {
            SandboxSession session = callback.backend.session();
            session.handler.post(new SessionTask(session, 1));
        }
    }

    public final void releaseConnection(EngineServiceConnection connection) {
        // Only the last reference schedules the release task, thirty seconds out, so a prompt
        // createEngine can cancel it and reuse the binding.
        --connection.refCount;
        if (connection.refCount > 0) return;
        handler.removeCallbacks(connection.releaseTask);
        handler.postDelayed(connection.releaseTask, ENGINE_LINGER_MILLIS);
    }
}

/*
 * Runs WidgetEngineManager against the real WidgetEngineService through Robolectric's service
 * binding and checks the connection's life. The cases are binding and reference counting, a
 * thirty-second linger before unbinding, starting suspended, a failed bind and the engine's death.
 * Every engine is made through create, which calls createEngine on its own thread while the test
 * thread drains the main looper so the binding can arrive.
 */
package org.telegram.utils.twidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetEngineManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WidgetEngineManager manager = new WidgetEngineManager();
    private final SandboxSession session = new SandboxSession(new Handler(Looper.getMainLooper()));
    private final WidgetSandboxBackend backend = new WidgetSandboxBackend(session, 2f);

    @Before
    public void bindRealServices() {
        // Robolectric then binds services declared in the manifest as Android does.
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @After
    public void clear() {
        // Cleared after each test so the real-binding mode does not carry into other test classes.
        System.clearProperty("robolectric.bindRealServices");
    }

    /** createEngine off the main thread, while the main looper delivers the binding. */
    private long create(String text) throws Exception {
        FutureTask<Long> task = new FutureTask<>(() -> manager.createEngine(app, "sans-serif", "700", 16f, 20f, 0xff000000, "right", "4px", "ltr", text, false, backend));
        new Thread(task).start();
        // Idling the main looper in a loop lets the binding delivered there reach the waiting
        // createEngine call.
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1);
        }
        // get wraps any exception from createEngine in an ExecutionException, which the
        // unavailable-service test unwraps.
        return task.get();
    }

    @Test
    public void createEngineBindsServiceAndTheEngineDrawsTheText() throws Exception {
        // The first engine gets id 1, and the new connection is on generation 1.
        assertEquals(1, create("Hello widget\nok"));
        EngineServiceConnection connection = manager.connection;
        assertTrue(connection.bound);
        assertEquals(1, connection.generation);
        assertTrue(connection.engine instanceof WidgetEngineProxy);
        WidgetEngineCallbackStub callback = manager.callbacks.get(1L);
        assertEquals(1, callback.engineId);
        assertSame(connection.engine, callback.getEngine());

        // The engine defined the font, recorded the laid-out glyphs and sent them as text.
        assertEquals(32f, backend.fonts.get(1).getTextSize(), 0f);
        String program = new String(session.program, "UTF-8");
        assertTrue(program, program.startsWith("[[0,") && program.contains("\"Hello widget\"]"));
        assertEquals("{}", new String(session.imports, "UTF-8"));
        assertEquals(48, session.height);
        LayoutData text = session.text.layouts.get(0);
        // The newline comes back as a space in the layout's text. The second line's top of 40
        // matches the line height of 20 at scale 2.
        assertEquals("Hello widget ok", text.text);
        assertEquals(2, text.lines.length);
        assertEquals(40, text.lineTops[1]);

        // A second engine shares the connection and counts a reference.
        assertEquals(2, create("b"));
        assertSame(connection, manager.connection);
        assertFalse(connection.suspended);
        assertEquals(2, connection.refCount);
    }

    @Test
    public void releaseConnectionLingersThirtySecondsBeforeUnbinding() throws Exception {
        create("a");
        EngineServiceConnection connection = manager.connection;
        // releaseConnection is called while holding manager.lock.
        synchronized (manager.lock) {
            manager.releaseConnection(connection);
        }
        // After 29 seconds the connection is still bound. One more second unbinds it and clears
        // both the manager's connection and the engine.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(connection.bound);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(connection.bound);
        assertNull(manager.connection);
        assertNull(connection.engine);
    }

    @Test
    public void newConnectionStartsSuspendedWhileResumedIsSet() throws Exception {
        // Setting resumed before the first create makes the new connection, and the engine behind
        // it, start suspended.
        manager.resumed = true;
        create("a");
        EngineServiceConnection connection = manager.connection;
        assertTrue(connection.suspended);
        assertTrue(((WidgetEngineService.Engine) connection.engine.asBinder()).suspended);
        // One reference for the session, one held by the suspend.
        assertEquals(2, connection.refCount);
    }

    @Test
    public void unavailableServiceFailsCreateEngine() throws Exception {
        // Makes bindService fail for the service, so createEngine throws and no connection is
        // kept.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, WidgetEngineService.class));
        try {
            create("a");
            fail();
        } catch (ExecutionException e) {
            assertEquals("Widget engine service is unavailable", e.getCause().getMessage());
        }
        assertNull(manager.connection);
    }

    @Test
    public void engineDeathFailsTheSessionsOfItsGeneration() throws Exception {
        create("a");
        EngineServiceConnection connection = manager.connection;
        WidgetEngineCallbackStub callback = manager.callbacks.get(1L);
        // A late notice from an earlier generation changes nothing.
        new EngineDeathRecipient(connection, 0).binderDied();
        assertEquals(1, manager.callbacks.size());
        assertTrue(connection.bound);

        // The matching generation drops every callback, unbinds, and clears the callback's engine.
        new EngineDeathRecipient(connection, 1).binderDied();
        assertTrue(manager.callbacks.isEmpty());
        assertFalse(connection.bound);
        assertNull(manager.connection);
        assertNull(callback.getEngine());
        // The session learns of the loss only after the main looper runs, since the notice is
        // posted to the session's handler.
        assertFalse(session.engineLost);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session.engineLost);
    }
}

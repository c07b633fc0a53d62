/*
 * Tests AppUpdater against an in-process HTTP server. A JVM-wide URL handler sends every https
 * request to that server. The server answers from the files map by the request's last path segment
 * and logs each path in asked, so a test chooses the responses and checks the order of the
 * requests. setUp clears the updater singleton and launches LaunchActivity, which creates a new
 * updater. The tests then seed a package file, set the updater's fields directly, and check when
 * it installs, forgets or refuses the package.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The updater against a local HTTP server: every https address the updater opens is served by
 * http://127.0.0.1:<port>/<host><path>, through the JVM's URL handler factory.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    /**
     * The system property that tells the URL handler which port the current test's server listens
     * on.
     */
    private static final String PORT = "appUpdaterTest.port";

    static {
        try {
            // Returning null for other protocols leaves them to the JVM's own handlers; an https
            // URL becomes an http request to the local server with the original host as the first
            // path segment.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // The port is looked up on every connection, so each test's newly started
                    // server is the one reached.
                    return new URL("http://127.0.0.1:" + System.getProperty(PORT) + "/" + url.getHost() + url.getFile()).openConnection();
                }
            });
        }
        catch (Error alreadySet) {
            // set by this class in an earlier sandbox; it reads the port from the system property
        }
    }

    /**
     * Response bodies keyed by file name alone; the host segment of a request path plays no part
     * in which body is served.
     */
    private final HashMap<String, byte[]> files = new HashMap<>();
    /**
     * Every requested path in arrival order, host segment included, so a test can tell which host
     * was asked for what.
     */
    private final List<String> asked = new ArrayList<>();
    private HttpServer server;
    private ActivityController<LaunchActivity> activity;

    @Before
    public void setUp() throws IOException {
        // Port 0 has the system choose a free port, which is published through the property below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            byte[] body = files.get(path.substring(path.lastIndexOf('/') + 1));
            // A missing file gets 404 with length -1, which tells HttpServer that no body follows.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        // Set before the activity launches, so any request made during the launch reaches this
        // test's server.
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        // Clearing the singleton makes the launch below build a fresh updater instead of reusing
        // one from an earlier test.
        AppUpdater.instance = null;
        activity = Robolectric.buildActivity(LaunchActivity.class).setup();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so the next test can start its own.
        server.stop(0);
    }

    @Test
    public void startRunsInitAndAWaitingBuildInstallsInTheBackground() throws Exception {
        AppUpdater updater = AppUpdater.instance;
        assertNotNull(updater);
        assertTrue(AppForegroundState.instance.listeners.contains(updater));
        // what a check leaves once a download passed its checks
        File apk = new File(updater.updateDir, "nimbus-5.apk");
        updater.updateDir.mkdirs();
        Files.write(apk.toPath(), "apk".getBytes(StandardCharsets.UTF_8));
        updater.pendingApk = apk;
        updater.offeredBuild = 5;

        // Pausing and stopping the activity puts the app in the background, and with a package
        // waiting the updater starts installing.
        activity.pause().stop();
        assertTrue(updater.installing);
        // Draining the global queue runs the queued install work, which has to open exactly one
        // installer session.
        KeyLogServer.drain(Utilities.globalQueue);
        PackageInstaller installer = updater.context.getPackageManager().getPackageInstaller();
        assertEquals(1, installer.getAllSessions().size());

        updater.context.sendBroadcast(new Intent("app.nimbus.UPDATE_RESULT").setPackage(updater.context.getPackageName())
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE));
        // Idling the main looper delivers the failure broadcast, which ends the install, forgets
        // the pending package and deletes its file.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(updater.installing);
        assertNull(updater.pendingApk);
        assertFalse(apk.exists());
    }

    @Test
    public void noAnswerClearsTheWaitingDownload() throws Exception {
        AppUpdater updater = AppUpdater.instance;
        File stale = new File(updater.updateDir, "nimbus-4.apk");
        updater.updateDir.mkdirs();
        Files.write(stale.toPath(), new byte[1]);
        updater.pendingApk = stale;

        updater.checkForUpdate();
        // With nothing served, the version file is asked from the first host and then from the
        // second; after both 404s the stale package is forgotten and its file deleted.
        assertEquals(List.of("/downloads.example/nimbus.version", "/mirror.example/nimbus.version"), asked);
        assertNull(updater.pendingApk);
        assertFalse(stale.exists());
    }

    @Test
    public void badApkIsDeletedAndNotOffered() throws Exception {
        AppUpdater updater = new AppUpdater(AppContextProvider.applicationContext);
        files.put("nimbus.version", "6".getBytes(StandardCharsets.UTF_8));
        files.put("nimbus.apk", "not a package".getBytes(StandardCharsets.UTF_8));
        // The assertions come straight after run(), so the version check and the package download
        // finish within that call.
        new DispatchRunnable(updater, 10).run();
        assertNull(updater.pendingApk);
        assertFalse(new File(updater.updateDir, "nimbus-6.apk").exists());
        // Version 6 is offered and its package is fetched from the first host as the second
        // request, but its bytes are not a valid package, so it is neither kept pending nor left
        // on disk.
        assertEquals("/downloads.example/nimbus.apk", asked.get(1));
    }
}

/*
 * Keeps the app current from its own download hosts: each host is asked for the newest build
 * number, and the matching package is downloaded into a cache folder. A download is accepted only
 * if its package name, version code and signing certificates match the installed app. An accepted
 * package waits in pendingApk until the app is in the background, then a task on the global queue
 * is scheduled for it, and startInstall streams a package into a PackageInstaller session. The
 * system reports the outcome as a broadcast on ACTION_RESULT, and onInstallResult interprets that
 * status. The volatile fields are shared by the foreground callbacks, the global queue and the
 * result broadcast: installing stops a second install from being scheduled, and declinedBuild
 * stops repeat prompts for a refused build.
 */
package org.telegram.messenger;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Log;

import signing.SigningInfoReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AppUpdater implements org.telegram.ui.Components.AppVisibilityListener {

    /**
     * Action of the broadcast that carries the install session outcome; the receiver filter in
     * init and the PendingIntent in startInstall both use it.
     */
    private static final String ACTION_RESULT = "app.nimbus.UPDATE_RESULT";

    /**
     * Set once by init and left null when the package name doesn't match, so callers must
     * null-check it.
     */
    public static AppUpdater instance;

    public final Context context;
    /**
     * Cache subfolder holding downloads; clearDownloads deletes everything in it except the file
     * being kept.
     */
    public final File updateDir;

    /**
     * Verified package waiting to be installed, or null; set only after every check in
     * checkForUpdate passes, and cleared when nothing newer is found or an install fails.
     */
    public volatile File pendingApk;
    /**
     * Build number of pendingApk, compared with declinedBuild and used in log lines.
     */
    public volatile long offeredBuild;

    /**
     * Confirmation intent returned with STATUS_PENDING_USER_ACTION, held until onAppForeground can
     * start it.
     */
    public volatile Intent pendingUserIntent;
    /**
     * True from the moment an install is scheduled until a final result or a start failure; a
     * pending user action leaves it set.
     */
    public volatile boolean installing;
    /**
     * Being a plain field, it lasts only for this process.
     */
    public volatile long declinedBuild;
    /**
     * Whether the app could request package installs when the prompt came; onInstallResult
     * compares it with the later value to tell a granted permission from a refusal.
     */
    public volatile boolean installAllowed;

    public AppUpdater(Context context) {
        this.context = context;
        updateDir = new File(context.getCacheDir(), "update");
    }

    public static void init(Context context) {
        // Runs once, and only in the package with this exact name; any other package gets no
        // updater.
        if (instance != null || !"com.example.updater".equals(context.getPackageName())) return;
        // The application context is kept, so the long-lived instance holds no activity.
        instance = new AppUpdater(context.getApplicationContext());

        AppForegroundState say = AppForegroundState.instance;
        // Foreground and background callbacks drive when installs happen; without the tracker
        // instance none arrive.
        if (say != null) say.listeners.add(instance);

        Context appContext = instance.context;
        // Receiver for the install result broadcast, built around this instance.
        androidx.mediarouter.app.KindReceiver result = new androidx.mediarouter.app.KindReceiver(instance, 9);
        IntentFilter filter = new IntentFilter(ACTION_RESULT);
        // RECEIVER_NOT_EXPORTED keeps this receiver off broadcasts from other apps; before API 33,
        // where the flag can't be passed, a signature permission that only this app holds does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) appContext.registerReceiver(result, filter, Context.RECEIVER_NOT_EXPORTED);
        else appContext.registerReceiver(result, filter, appContext.getPackageName() + ".UPDATE_RESULT_PERMISSION", null);

        // A task built from this instance runs on the global queue 30 000 ms after init.
        Utilities.globalQueue.postRunnable(new DispatchRunnable(instance, 10), TimeUnit.SECONDS.toMillis(30));
    }

    @Override
    public final void onAppForeground() {
        if (pendingApk != null) log("the app is in front");

        // The intent is taken and cleared before starting, so a later foreground event doesn't
        // show the same screen twice.
        Intent ask = pendingUserIntent;
        if (ask == null) return;
        pendingUserIntent = null;
        try {
            ask.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(ask);
        }
        catch (Exception x) {
            log("could not ask: " + x);
            // Resetting installing lets the next background event schedule a fresh session.
            installing = false;
        }
    }

    @Override
    public final void onAppBackground() {
        if (pendingApk != null) log("the app is in the background" + (installing ? ", an install is under way" : ""));
        // Going to the background is the trigger to install.
        installWhenBackground();
    }

    public final void installWhenBackground() {
        File apk = pendingApk;
        // Nothing is waiting, or a session is already under way; together with setting installing
        // below, this keeps repeated background events from scheduling a second install.
        if (apk == null || installing) return;
        // the person declined this build; not offered again until the next start
        if (offeredBuild == declinedBuild) return;
        installing = true;
        // The install runs on the global queue, off the calling thread.
        Utilities.globalQueue.postRunnable(new InstallTask(14, this, apk));
    }


    /**
     * Blocking network and file I/O, so it must not run on the main thread, where Android rejects
     * network calls.
     */
    public final void checkForUpdate() throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Since API 28 getLongVersionCode includes the major part; before that the int versionCode
        // is all there is.
        final long installed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info. versionCode;

        List<String> hosts;
        LocaleConfig locale = AppConfig.getInstance().localeConfig;
        // The app's chosen language wins over the device locale; a code such as "ru-RU" lowercases
        // to start with "ru" and reverses the host order.
        String language = locale != null && locale.languageCode != null ? locale.languageCode : Locale.getDefault().getLanguage();
        if (language != null && language.toLowerCase().startsWith("ru"))
            hosts = Arrays.asList("https://mirror.example/", "https://downloads.example/");
        else
            hosts = Arrays.asList("https://downloads.example/", "https://mirror.example/");

        // Hosts are asked in order until one returns a positive build; -1 remains when all fail.
        long build = -1;
        for (String host : hosts) {
            build = queryBuild(installed, host + "nimbus.version");
            log(host + "nimbus.version says " + (build > 0 ? build : "nothing"));
            if (build > 0) break;
        }
        // For example, installed 120 and offered 120 ends here: old downloads are wiped and any
        // waiting package is dropped.
        if (build <= 0 || build <= installed) {
            log("installed " + installed + ", offered " + build + ": nothing to do");
            clearDownloads(null);
            pendingApk = null;
            return;
        }

        // The same build, already verified and waiting, isn't downloaded again.
        if (pendingApk != null && offeredBuild == build) {
            log("build " + build + " is downloaded and waits for the background");
            return;
        }
        // The name carries the build, so a file left from an earlier run for this build is reused
        // by the exists check, while files for other builds are removed.
        File apk = new File(updateDir, "nimbus-" + build + ".apk");
        clearDownloads(apk);
        // Cleared before downloading so that no package is offered while it is being replaced or
        // checked.
        pendingApk = null;
        if (!apk.exists()) {
            boolean downloaded = false;
            // The package may come from a different host than the version did; the version-code
            // check below makes sure it is the build that was announced.
            for (String host : hosts) {
                String url = host + "nimbus.apk";
                if (download(installed, url, apk)) { downloaded = true; break; }
            }
            if (!downloaded) {
                log("build " + build + " could not be downloaded from any host");
                return;
            }
        }

        PackageManager pm = context.getPackageManager();
        // Signers are read from the archive itself, with GET_SIGNING_CERTIFICATES from API 28 and
        // the older flag before it.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), flags);
        // A file that can't be parsed as a package is deleted, so the next check downloads it
        // afresh.
        if (archive == null) {
            log(apk + " is not a package");
            apk.delete();
            return;
        }
        long code = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? archive.getLongVersionCode() : archive. versionCode;
        // Package name and exact version code must both match; an archive at 121 when 122 was
        // announced is deleted.
        if (!context.getPackageName().equals(archive.packageName) || code != build) {
            log("the archive is " + archive.packageName + " " + code + ", not build " + build + " of ours");
            apk.delete();
            return;
        }
        PackageInfo mine = pm.getPackageInfo(context.getPackageName(), flags);
        // Signers are compared as sets: order doesn't matter, but any extra or missing certificate
        // rejects the file.
        Set<Signature> theirs = new HashSet<>(Arrays.asList(signatures(archive)));
        Set<Signature> ours = new HashSet<>(Arrays.asList(signatures(mine)));
        if (!theirs.equals(ours)) {
            log("the archive is signed by somebody else");
            apk.delete();
            return;
        }

        // Only a package that passed all three checks is offered.
        pendingApk = apk;
        offeredBuild = build;
        log("build " + build + " downloaded and checked; installs when the app is in the background");
        AppForegroundState state = AppForegroundState.instance;
        // If the app is already in the background no background event will come, so the install is
        // started here.
        if (state != null && state.foregroundCount == 0) installWhenBackground();
    }

    /**
     * Returns the build from the version file, or -1 for a non-200 answer, an empty body, more
     * than 18 characters, any non-digit, or an exception.
     */
    private long queryBuild(long installed, String url) {
        HttpURLConnection http = null;
        try {
            http = openConnection(installed, url);
            int code = http.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                log(url + " answered " + code);
                return -1;
            }
            String text;
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] b = new byte[64];
                // Stops once 64 or more bytes are collected; one read may add up to 64 more, so at
                // most 127 bytes are kept, enough to reject long bodies by length.
                for (int n; (n = in.read(b)) > 0 && body.size() < b.length; ) body.write(b, 0, n);
                text = body.toString("UTF-8");
            }
            text = text.trim();
            // Eighteen digits always fit in a long, so parseLong can't overflow here.
            if (text.isEmpty() || text.length() > 18) return -1;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (c < '0' || c > '9') return -1;
            }
            return Long.parseLong(text);
        }
        catch (Exception x) {
            log(url + " did not answer: " + x);
            return -1;
        }
        finally {
            if (http != null) http.disconnect();
        }
    }

    /**
     * Writes to a .part file and renames it only after the whole body arrived, so out appears only
     * when complete; an exception deletes the partial file.
     */
    private boolean download(long installed, String url, File out) {
        HttpURLConnection http = null;
        File part = new File(out.getPath() + ".part");
        try {
            http = openConnection(installed, url);
            int code = http.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                log(url + " answered " + code);
                return false;
            }
            long bytes = 0;
            try (InputStream in = http.getInputStream();
                 OutputStream file = new FileOutputStream(part)) {
                byte[] b = new byte[65536];
                for (int n; (n = in.read(b)) > 0; ) {
                    file.write(b, 0, n);
                    bytes += n;
                }
            }
            // A failed rename leaves the .part file; the next clearDownloads removes it, since
            // only the .apk is kept.
            if (!part.renameTo(out)) {
                log("could not keep " + out);
                return false;
            }
            log("downloaded " + bytes + " bytes from " + url);
            return true;
        }
        catch (Exception x) {
            log(url + " broke off: " + x);
            part.delete();
            return false;
        }
        finally {
            if (http != null) http.disconnect();
        }
    }

    /**
     * Connecting times out after 15 s and each read after 30 s; the user agent carries the
     * installed build.
     */
    public static HttpURLConnection openConnection(long installed, String url) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setConnectTimeout(15_000);
        http.setReadTimeout(30_000);
        http.setRequestProperty("User-Agent", "nimbus-android/" + installed);
        return http;
    }

    /**
     * listFiles gives null when the folder is missing; with keep null everything goes and the
     * folder isn't recreated, otherwise it is created so a download has somewhere to go.
     */
    public final void clearDownloads(File keep) {
        File[] files = updateDir.listFiles();
        if (files != null) for (File file : files) if (keep == null || !file.equals(keep)) file.delete();
        if (keep != null)
            updateDir.mkdirs();
    }

    /**
     * From API 28 the current signers from SigningInfo are used; when the reader gives none it
     * falls back to the older array, and to an empty array when that is missing too.
     */
    private static Signature[] signatures(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signing = SigningInfoReader.read(info);
            if (signing != null) return signing.getApkContentsSigners();
        }
        return info.signatures != null ? info.signatures : new Signature[0];
    }


    /**
     * On API 31 and up the session asks to skip confirmation; the system may still require it and
     * then answers with a pending user action.
     */
    public static void startInstall(AppUpdater update, File apk) {
        PackageInstaller installer = null;
        int id = -1;
        try {
            installer = update.context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(update.context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
            id = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(id)) {
                try (InputStream in = new FileInputStream(apk);
                     OutputStream out = session.openWrite("nimbus.apk", 0, apk.length())) {
                    byte[] buffer = new byte[65536];
                    for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
                    // fsync makes sure the written bytes reach storage before the session is
                    // committed.
                    session.fsync(out);
                }

                Intent intent = new Intent(ACTION_RESULT).setPackage(update.context.getPackageName());
                // From API 31 a mutable PendingIntent is needed so the installer can add status
                // extras; the session id as request code keeps each session's PendingIntent apart.
                int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
                PendingIntent result = PendingIntent.getBroadcast(
                    update.context,
                    id,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | flags
                );

                log("installing build " + update.offeredBuild + " (session " + id + ")");
                session.commit(result.getIntentSender());
            }
        }
        catch (Throwable t) {
            log("install failed to start: " + t);
            // Resetting the flag lets the next background try again; a created session is
            // abandoned so that none is left behind.
            update.installing = false;
            if (id != -1) installer.abandonSession(id);
        }
    }

    public static void onInstallResult(AppUpdater update, Intent intent) {
        // A missing status counts as a plain failure.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
        if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
            // Recorded before the prompt so that a later abort can be compared against it; below
            // API 26 there is no separate install permission.
            update.installAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || update.context.getPackageManager().canRequestPackageInstalls();
            update.pendingUserIntent =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)
                    : intent.getParcelableExtra(Intent.EXTRA_INTENT);
            log("Android asks the person first; asked when the app is next in front");
            AppForegroundState state = AppForegroundState.instance;
            // If the app is already in front, no foreground event will come, so the prompt is
            // started now.
            if (state != null && state.foregroundCount != 0) update.onAppForeground();
            return;
        }

        // Every outcome below is final, so a new install may be scheduled.
        update.installing = false;
        if (status == PackageInstaller.STATUS_SUCCESS) {
            log("installed build " + update.offeredBuild);
            return;
        }
        if (status == PackageInstaller.STATUS_FAILURE_ABORTED) {
            boolean wasAllowed = update.installAllowed;
            boolean installAllowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || update.context.getPackageManager().canRequestPackageInstalls();
            // the person granted the install permission while being asked, so the abort was not a refusal
            if (!wasAllowed && installAllowed) {
                log("installing was allowed on the way; build " + update.offeredBuild + " installs once the app is in the background");
                AppForegroundState state = AppForegroundState.instance;
                if (state != null && state.foregroundCount == 0) update.installWhenBackground();
                return;
            }
            // Recording the build makes installWhenBackground return early for it.
            update.declinedBuild = update.offeredBuild;
            log("the person declined build " + update.offeredBuild + "; not asked again until the app starts again");
            return;
        }

        // Any other failure drops and deletes the package, so the next check downloads it again.
        log("install of build " + update.offeredBuild + " failed: " + status + " " + message);
        File apk = update.pendingApk;
        update.pendingApk = null;
        if (apk != null) apk.delete();
    }

    /**
     * Writes the same text to the system log and to the app's own log.
     */
    public static void log(String line) {
        Log.i("nimbus-update", line);
        AppLog.info("nimbus update: " + line);
    }
}

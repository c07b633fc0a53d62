/*
 * Keeps one controller per account index, created lazily under a lock, holding download request
 * lists and a list of observers. FileLoader calls onFileLoaded after writing a file, and each
 * observer that implements FileDownloadObserver is then told about it on the UI thread.
 */
package org.telegram.messenger;

import android.util.Pair;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One account's automatic downloads: the started requests by queue, by file name and by owner.
 */
public final class DownloadController {

    /**
     * SparseArray itself is not thread-safe, so getInstance synchronizes on it.
     */
    private static final SparseArray<DownloadController> instances = new SparseArray<>();

    public final int currentAccount;
    public final HashMap<String, DownloadRequest> requestsByKey = new HashMap<>();
    public final HashMap<Pair<Integer, Long>, DownloadRequest> pairRequests = new HashMap<>();
    public final ArrayList<DownloadRequest> recentDownloads = new ArrayList<>();
    public final ArrayList<DownloadRequest> photoDownloads = new ArrayList<>();
    public final ArrayList<DownloadRequest> musicDownloads = new ArrayList<>();
    public final ArrayList<DownloadRequest> defaultDownloads = new ArrayList<>();

    private DownloadController(int account) {
        currentAccount = account;
    }

    /**
     * The lookup and the insert happen under one lock, so two threads asking for the same account
     * get the same instance.
     */
    public static DownloadController getInstance(int account) {
        synchronized (instances) {
            DownloadController controller = instances.get(account);
            if (controller == null) {
                controller = new DownloadController(account);
                instances.put(account, controller);
            }
            return controller;
        }
    }

    public FileLoader getFileLoader() {
        return FileLoader.getInstance(currentAccount);
    }

    /** Objects waiting for downloads of this account. */
    public final ArrayList<Object> downloadObservers = new ArrayList<>();

    /**
     * Adding the same observer twice is ignored, so one removeObserver call is enough to detach
     * it.
     */
    public void addObserver(Object observer) {
        if (!downloadObservers.contains(observer)) {
            downloadObservers.add(observer);
        }
    }

    public void removeObserver(Object observer) {
        downloadObservers.remove(observer);
    }

    /** An object waiting for files of this account. */
    public interface FileDownloadObserver {
        void onSuccessDownload(java.io.File file);
    }

    /** Tells the waiting objects, on the UI thread, that the file is written. */
    public void onFileLoaded(java.io.File file) {
        AndroidUtilities.runOnUIThread(() -> {
            // Iterates over a copy, so an observer can add or remove observers inside its callback
            // without causing a ConcurrentModificationException.
            for (Object observer : new ArrayList<>(downloadObservers)) {
                // Observers of other types stay registered but are skipped here.
                if (observer instanceof FileDownloadObserver) {
                    ((FileDownloadObserver) observer).onSuccessDownload(file);
                }
            }
        });
    }
}

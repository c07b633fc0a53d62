package org.telegram.messenger;

import android.util.SparseArray;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * One account's file loads, and the names files are stored under. A started load waits in
 * loadQueue, highest priority first, for the one transfer that fetches files part by part.
 */
public final class FileLoader {

    private static final SparseArray<FileLoader> instances = new SparseArray<>();

    public final int currentAccount;
    /** Loads waiting for the transfer: higher priority first, then in the order they were asked for. */
    private final java.util.PriorityQueue<Load> loadQueue = new java.util.PriorityQueue<>((a, b) -> a.priority != b.priority ? b.priority - a.priority : Long.compare(a.order, b.order));
    private long loadsAsked;
    private boolean loading;

    /** One file to fetch: where from, its size when known (0 when not), where it goes, how urgent. */
    private static final class Load {
        TLRPC.InputFileLocation location;
        long size;
        java.io.File file;
        int priority;
        long order;
    }

    private FileLoader(int account) {
        currentAccount = account;
    }

    public static FileLoader getInstance(int account) {
        synchronized (instances) {
            FileLoader loader = instances.get(account);
            if (loader == null) {
                loader = new FileLoader(account);
                instances.put(account, loader);
            }
            return loader;
        }
    }

    /** The stored name of a document (dc_id, id) or photo size (volume_id, local_id). */
    public static String getFileName(Object prefix, TLObject attach) {
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            return document.dc_id + "_" + document.id + ".dat";
        }
        if (attach instanceof TLRPC.PhotoSize && ((TLRPC.PhotoSize) attach).location != null) {
            TLRPC.FileLocation location = ((TLRPC.PhotoSize) attach).location;
            return location.volume_id + "_" + location.local_id + ".jpg";
        }
        return null;
    }

    /** The size whose longer side is nearest to side, or null for no sizes. */
    public static TLRPC.PhotoSize getClosestPhotoSize(ArrayList<TLRPC.PhotoSize> sizes, int side, boolean byMinSide, TLRPC.PhotoSize toIgnore, boolean ignoreStripped) {
        TLRPC.PhotoSize closest = null;
        int best = Integer.MAX_VALUE;
        for (TLRPC.PhotoSize size : sizes) {
            int distance = Math.abs((byMinSide ? Math.min(size.w, size.h) : Math.max(size.w, size.h)) - side);
            if (size != toIgnore && distance < best) {
                best = distance;
                closest = size;
            }
        }
        return closest;
    }

    /** Fetches the file at location into the cache folder as fileName. */
    public void loadFile(TLRPC.InputFileLocation location, String fileName, String ext, int cacheType, int priority) {
        enqueue(location, 0, new java.io.File(AppContextProvider.applicationContext.getCacheDir(), fileName), priority);
    }

    /** Fetches the document into the cache folder as fileName. */
    public void loadDocument(TLRPC.Document document, String fileName, int cacheType, int priority) {
        enqueue(documentLocation(document), document.size, new java.io.File(AppContextProvider.applicationContext.getCacheDir(), fileName), priority);
    }

    private static final int PART_SIZE = 128 * 1024;

    /** Where the document is kept once downloaded: getFileName in the app's files folder. */
    public static java.io.File getPathToAttach(TLRPC.Document document) {
        return new java.io.File(AppContextProvider.applicationContext.getFilesDir(), getFileName(null, document));
    }

    /** Asks the server for the document part by part and writes it to getPathToAttach. */
    public void loadFile(TLRPC.Document document, Object parent, int priority, int cacheType) {
        enqueue(documentLocation(document), document.size, getPathToAttach(document), priority);
    }

    private static TLRPC.InputFileLocation documentLocation(TLRPC.Document document) {
        TLRPC.TL_inputDocumentFileLocation location = new TLRPC.TL_inputDocumentFileLocation();
        location.id = document.id;
        location.file_reference = document.file_reference;
        return location;
    }

    private void enqueue(TLRPC.InputFileLocation location, long size, java.io.File file, int priority) {
        Load load = new Load();
        load.location = location;
        load.size = size;
        load.file = file;
        load.priority = priority;
        synchronized (loadQueue) {
            load.order = loadsAsked++;
            loadQueue.add(load);
        }
        startNext();
    }

    /** Starts the most urgent waiting load unless one is under way. */
    private void startNext() {
        Load load;
        synchronized (loadQueue) {
            if (loading || loadQueue.isEmpty()) {
                return;
            }
            loading = true;
            load = loadQueue.poll();
        }
        requestPart(load, new java.io.ByteArrayOutputStream());
    }

    /** Asks for the next part; a short last part (or the known size reached) ends the file, an error drops it. */
    private void requestPart(Load load, java.io.ByteArrayOutputStream data) {
        TLRPC.TL_upload_getFile req = new TLRPC.TL_upload_getFile();
        req.location = load.location;
        req.offset = data.size();
        req.limit = PART_SIZE;
        org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_upload_file) {
                byte[] bytes = ((TLRPC.TL_upload_file) response).bytes;
                data.write(bytes, 0, bytes.length);
                if (bytes.length == PART_SIZE && (load.size <= 0 || data.size() < load.size)) {
                    requestPart(load, data);
                    return;
                }
                try (java.io.FileOutputStream out = new java.io.FileOutputStream(load.file)) {
                    data.writeTo(out);
                    DownloadController.getInstance(currentAccount).onFileLoaded(load.file);
                } catch (java.io.IOException e) {
                    AppLog.logException(e);
                }
            }
            synchronized (loadQueue) {
                loading = false;
            }
            startNext();
        });
    }

    /** Where a document or photo size is kept: the cache folder, or the files folder. */
    public java.io.File getPathToAttach(TLObject attach, String ext, boolean cache, boolean useFileDatabase) {
        String name = getFileName(null, attach);
        if (name == null) {
            return null;
        }
        return new java.io.File(cache ? AppContextProvider.applicationContext.getCacheDir() : AppContextProvider.applicationContext.getFilesDir(), name);
    }

    public java.io.File getPathToAttach(TLObject attach) {
        return getPathToAttach(attach, null, false, false);
    }

    /** Where a message's document, or its photo's largest size, is kept; null for other media. */
    public java.io.File getPathToMessage(TLRPC.Message message, boolean cache, boolean useFileDatabase) {
        if (message.media == null) {
            return null;
        }
        if (message.media.document != null) {
            return getPathToAttach(message.media.document, null, cache, useFileDatabase);
        }
        if (message.media.photo != null) {
            TLRPC.PhotoSize size = getClosestPhotoSize(message.media.photo.sizes, AndroidUtilities.getPhotoSize(false), false, null, false);
            return size == null ? null : getPathToAttach(size, null, cache, useFileDatabase);
        }
        return null;
    }
}

package org.telegram.messenger;

import android.util.SparseArray;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads documents from the server in parts and keeps them in the app's files folder.
 */
public final class FileLoader {

    private static final int PART_SIZE = 128 * 1024;
    private static final SparseArray<FileLoader> instances = new SparseArray<>();

    public final int currentAccount;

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

    /** Where the document is kept once downloaded. */
    public static File getPathToAttach(TLRPC.Document document) {
        return new File(AppContextProvider.applicationContext.getFilesDir(), "document_" + document.id);
    }

    /** Asks the server for the document part by part and writes it to getPathToAttach. */
    public void loadFile(TLRPC.Document document, Object parent, int priority, int cacheType) {
        requestPart(document, new ByteArrayOutputStream());
    }

    private void requestPart(TLRPC.Document document, ByteArrayOutputStream data) {
        TLRPC.TL_upload_getFile req = new TLRPC.TL_upload_getFile();
        req.id = document.id;
        req.access_hash = document.access_hash;
        req.file_reference = document.file_reference;
        req.offset = data.size();
        req.limit = PART_SIZE;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_upload_file)) {
                return;
            }
            byte[] bytes = ((TLRPC.TL_upload_file) response).bytes;
            data.write(bytes, 0, bytes.length);
            if (bytes.length == PART_SIZE && data.size() < document.size) {
                requestPart(document, data);
                return;
            }
            try (FileOutputStream out = new FileOutputStream(getPathToAttach(document))) {
                data.writeTo(out);
            } catch (IOException e) {
                AppLog.logException(e);
            }
        });
    }
}

package org.telegram.ui.Wallet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AppContextProvider;
import org.telegram.ui.Components.StorageState;

/**
 * Tagged histories of one account, per dialog, on disk: files/wallet_storage/account/dialog holds
 * state.json and one .bin file per entry. A new entry is written to a .tmp file first and renamed
 * by writeEntries; cleanup deletes the listed files that the saved state does not name.
 */
public final class WalletStorage {
    public static final Object lock = new Object();

    public final int currentAccount;
    public final File dir;
    private long loadedDialogId;
    private StorageState state;

    public WalletStorage(int account) {
        currentAccount = account;
        dir = new File(AppContextProvider.applicationContext.getFilesDir(), "wallet_storage/" + account);
    }

    private File dialogDir(long dialogId) {
        File file = new File(dir, Long.toString(dialogId));
        file.mkdirs();
        return file;
    }

    public void ensureLoaded(long dialogId) throws IOException, JSONException {
        if (state != null && loadedDialogId == dialogId) {
            return;
        }
        StorageState loaded = new StorageState();
        File file = new File(dialogDir(dialogId), "state.json");
        if (file.exists()) {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            loaded.ownerId = json.getLong("owner");
            loaded.updatedAt = json.getInt("updated");
            JSONObject entries = json.getJSONObject("entries");
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                loaded.entries.put(key, entries.getString(key));
            }
        }
        state = loaded;
        loadedDialogId = dialogId;
    }

    /** A copy of the loaded state to change. */
    public StorageState readState() {
        StorageState copy = new StorageState();
        copy.entries.putAll(state.entries);
        copy.ownerId = state.ownerId;
        copy.updatedAt = state.updatedAt;
        return copy;
    }

    /** The tag's old entry leaves the state (its file goes in cleanup once unnamed). */
    public void prepareUpdate(StorageState state, String tag, LinkedHashMap<String, EventBus> histories, ArrayList changes, long dialogId) {
        String old = state.entries.remove(tag);
        if (old != null) {
            changes.add(new File(dialogDir(dialogId), old + ".bin"));
        }
    }

    /** Writes the history to a new .tmp file and gives the entry's name. */
    public String createEntry(StorageState state, String tag, EventBus history, ArrayList changes, long dialogId) throws IOException {
        File tmp = File.createTempFile("entry", ".tmp", dialogDir(dialogId));
        changes.add(tmp);
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(history.data);
        }
        String name = tmp.getName();
        return name.substring(0, name.length() - 4);
    }

    /** Renames the written .tmp files of the histories' entries in the loaded dialog. */
    public void writeEntries(StorageState state, LinkedHashMap<String, EventBus> histories) throws IOException {
        File folder = dialogDir(loadedDialogId);
        for (String tag : histories.keySet()) {
            String name = state.entries.get(tag);
            if (!new File(folder, name + ".tmp").renameTo(new File(folder, name + ".bin"))) {
                throw new IOException("rename " + name);
            }
        }
    }

    public void writeState(StorageState state) throws IOException, JSONException {
        JSONObject entries = new JSONObject();
        for (Map.Entry<String, String> entry : state.entries.entrySet()) {
            entries.put(entry.getKey(), entry.getValue());
        }
        JSONObject json = new JSONObject().put("owner", state.ownerId).put("updated", state.updatedAt).put("entries", entries);
        Files.write(new File(dialogDir(loadedDialogId), "state.json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        this.state = state;
    }

    public void cleanup(ArrayList changes) {
        synchronized (lock) {
            for (Object item : changes) {
                File file = (File) item;
                String name = file.getName();
                if (state == null || !state.entries.containsValue(name.substring(0, name.length() - 4))) {
                    file.delete();
                }
            }
        }
    }
}

/*
 * Keeps an account's saved ringtones in memory. loadLocal rebuilds them from a per-account
 * preferences file that holds a count and, for each index, a Base64 TL-serialized document and a
 * local path that may be missing. Each loaded entry takes the next local id from a counter that
 * only ever grows, so reloading gives new ids and does not reuse old ones. onRingtonesLoaded hands
 * a copy of the list to task 4 on the global queue.
 */
package ringtones;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.telegram.messenger.AppContextProvider;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

import app.media.TaskRunnable;

/**
 * An account's saved ringtones, kept in preferences as count, tone_documentN and tone_local_pathN.
 */
public final class RingtoneStore {

    public static long queryHash;
    public static long lastReloadTime;

    public final int currentAccount;
    public final ArrayList<RingtoneEntry> ringtones = new ArrayList<>();
    public boolean loaded;
    public int nextLocalId;

    public RingtoneStore(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public SharedPreferences getPreferences() {
        // One private preferences file per account; account 0, for example, reads "ringtones0".
        return AppContextProvider.applicationContext.getSharedPreferences("ringtones" + currentAccount, Context.MODE_PRIVATE);
    }

    /** Rebuilds ringtones from the preferences; notify posts the list-changed event. */
    public void loadLocal(boolean notify) {
        SharedPreferences prefs = getPreferences();
        // Clears first, so a reload replaces the list and does not append to it.
        ringtones.clear();
        // A missing count reads as 0, which leaves the list empty.
        int count = prefs.getInt("count", 0);
        for (int i = 0; i < count; i++) {
            // Keys carry the index: entry 2 reads tone_document2 and tone_local_path2.
            SerializedData data = new SerializedData(Base64.decode(prefs.getString("tone_document" + i, ""), Base64.DEFAULT));
            // The leading int32 is the constructor id that picks which document type to parse.
            TLRPC.Document document = TLRPC.Document.TLdeserialize(data, data.readInt32(false), false);
            RingtoneEntry ringtone = new RingtoneEntry();
            ringtone.document = document;
            // A missing path gives null, meaning no local file is recorded.
            ringtone.localPath = prefs.getString("tone_local_path" + i, null);
            ringtone.localId = nextLocalId++;
            ringtones.add(ringtone);
        }
        if (notify) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(307);
        }
    }

    /** Downloads the ringtones that have no file yet (task 4, on the global queue). */
    public void onRingtonesLoaded() {
        // A new ArrayList is passed, so later changes to ringtones do not reach the task's list.
        Utilities.globalQueue.postRunnable(new TaskRunnable(4, this, new ArrayList<>(ringtones)));
    }
}

package org.telegram.messenger;

import android.util.LongSparseArray;
import android.util.SparseArray;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

/**
 * One account's in-memory state and the requests that change it.
 */
public final class MessagesController {

    private static final SparseArray<MessagesController> instances = new SparseArray<>();

    public final int currentAccount;

    private MessagesController(int account) {
        currentAccount = account;
        mainSettings = AppContextProvider.applicationContext.getSharedPreferences("mainconfig" + account, Context.MODE_PRIVATE);
        showSavedDialogs = mainSettings.getBoolean("showSavedDialogs", false);
    }

    public static MessagesController getInstance(int account) {
        synchronized (instances) {
            MessagesController controller = instances.get(account);
            if (controller == null) {
                controller = new MessagesController(account);
                instances.put(account, controller);
            }
            return controller;
        }
    }

    public static final int UPDATE_MASK_AVATAR = 2;

    public SharedPreferences mainSettings;
    public boolean showSavedDialogs;
    public int savedDialogsPinnedLimitDefault = 5;
    public int savedDialogsPinnedLimitPremium = 100;
    public final HashSet<Long> loadingPeerSettings = new HashSet<>();
    public final ConcurrentHashMap<Long, TLRPC.User> users = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, TLRPC.Chat> chats = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, TLRPC.UserFull> fullUsers = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, TLRPC.PeerSettings> peerSettings = new ConcurrentHashMap<>();
    /** The last pts applied per channel. */
    public final ConcurrentHashMap<Long, Integer> channelsPts = new ConcurrentHashMap<>();
    private SavedDialogsManager savedDialogsManager;

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public AccountUserStore getUserConfig() {
        return AccountUserStore.getInstance(currentAccount);
    }

    public synchronized SavedDialogsManager getSavedDialogsManager() {
        if (savedDialogsManager == null) {
            savedDialogsManager = new SavedDialogsManager(currentAccount);
        }
        return savedDialogsManager;
    }

    public void setShowSavedDialogs(boolean show) {
        showSavedDialogs = show;
        mainSettings.edit().putBoolean("showSavedDialogs", show).apply();
    }

    /** The peer to name a dialog in requests: users have positive ids, chats negative ones. */
    public TLRPC.InputPeer getInputPeer(long dialogId) {
        TLRPC.InputPeer peer;
        if (dialogId == getUserConfig().getClientUserId()) {
            peer = new TLRPC.TL_inputPeerSelf();
        } else if (dialogId > 0) {
            peer = new TLRPC.TL_inputPeerUser();
            peer.user_id = dialogId;
        } else {
            peer = new TLRPC.TL_inputPeerChat();
            peer.chat_id = -dialogId;
        }
        return peer;
    }

    public TLRPC.User getUser(Long id) {
        return users.get(id);
    }

    public TLRPC.UserFull getUserFull(long id) {
        return fullUsers.get(id);
    }

    public void putUser(TLRPC.User user, boolean fromCache, boolean notify) {
        if (user != null) {
            users.put(user.id, user);
        }
    }

    public void putUsers(ArrayList<TLRPC.User> list, boolean fromCache) {
        for (TLRPC.User user : list) {
            putUser(user, fromCache, false);
        }
    }

    public void putChats(ArrayList<TLRPC.Chat> list, boolean fromCache) {
        for (TLRPC.Chat chat : list) {
            chats.put(chat.id, chat);
        }
    }

    public void savePeerSettings(long dialogId, TLRPC.PeerSettings settings) {
        if (settings != null) {
            peerSettings.put(dialogId, settings);
        }
    }

    /** Asks the server for the dialog's current state. */
    public void reloadDialog(int folderId, long dialogId, boolean force) {
        TLRPC.TL_messages_getPeerDialogs req = new TLRPC.TL_messages_getPeerDialogs();
        TLRPC.TL_inputDialogPeer peer = new TLRPC.TL_inputDialogPeer();
        peer.peer = getInputPeer(dialogId);
        req.peers.add(peer);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, null);
    }

    /**
     * Applies a channel update's pts when it follows the last one (or none is known yet); returns
     * false, leaving the pts, when updates are missing in between.
     */
    public boolean processChannelUpdate(int pts, int ptsCount, long channelId) {
        Integer current = channelsPts.get(channelId);
        if (current != null && current + ptsCount != pts) {
            return false;
        }
        channelsPts.put(channelId, pts);
        return true;
    }

    public void processUpdates(TLRPC.Updates updates, boolean fromQueue) {
        putUsers(updates.users, false);
        putChats(updates.chats, false);
        for (TLRPC.Update update : updates.updates) {
            if (update instanceof TL_update.TL_updateNewChannelMessage) {
                TL_update.TL_updateNewChannelMessage channelMessage = (TL_update.TL_updateNewChannelMessage) update;
                processChannelUpdate(channelMessage.pts, channelMessage.pts_count, channelMessage.message.peer_id.channel_id);
            } else {
                AndroidUtilities.runOnUIThread(() -> getSavedDialogsManager().onUpdate(update));
            }
        }
    }

    /** Upload limits for ringtones: seconds and bytes. */
    public int ringtoneDurationMax = 5;
    public int ringtoneSizeMax = 102400;

    /** Asks the server for the user's full info and keeps the reply in fullUsers. */
    public void loadFullUser(TLRPC.User user, boolean force, int classGuid) {
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.user_id = user.id;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_users_userFull) {
                TLRPC.UserFull full = ((TLRPC.TL_users_userFull) response).full_user;
                fullUsers.put(full.id, full);
            }
        });
    }

    /** Shows a dialog titled with the user's name on the fragment; onDismiss runs when it closes. */
    public void showUserDialog(android.app.Activity activity, TLRPC.User user, TLRPC.UserFull userFull, org.telegram.ui.ActionBar.BaseFragment fragment, Runnable onDismiss) {
        org.telegram.ui.ActionBar.ActionDialog dialog = new org.telegram.ui.ActionBar.ActionDialog(activity);
        dialog.setTitle(user.first_name);
        dialog.setOnDismissListener(d -> onDismiss.run());
        fragment.showDialog(dialog);
    }
    /** The data-centre id that wallet API requests are sent to; 0 is the account's own. */
    public int walletRequestTarget;
    /** Whether the dialog or topic is muted (NotificationsController.setMuteMode sets it). */
    public boolean isDialogMuted(long dialogId, long topicId, Object unused) {
        return mainSettings.getInt("notify2_" + DialogSettingsKey.of(dialogId, topicId, false), 0) != 0;
    }

    public final LongSparseArray<Object> pendingById = new LongSparseArray<>();
    public final java.util.HashMap<String, PendingItem> pendingByKey = new java.util.HashMap<>();
    public final ArrayList<PendingItem> pendingKeyedList = new ArrayList<>();
    public final ArrayList<PendingItem> pendingList = new ArrayList<>();

    /** Marks a pending item as dropped. */
    public void dispose(PendingItem item) {
        item.disposed = true;
    }
    /** How premium is bought on this install ("inapp" through the store); null when not offered. */
    public String purchaseType;

    /** How many countries a giveaway may be limited to. */
    public int maxCountries = 10;

    /** The input form of a channel, for requests about it. */
    public static TLRPC.InputChannel getInputChannel(TLRPC.Chat chat) {
        TLRPC.TL_inputChannel input = new TLRPC.TL_inputChannel();
        if (chat != null) {
            input.channel_id = chat.id;
        }
        return input;
    }
}

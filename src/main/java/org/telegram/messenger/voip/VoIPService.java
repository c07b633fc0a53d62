package org.telegram.messenger.voip;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The call service's request bookkeeping and state listeners. A batch of "set" requests shares
 * one name set and one pending counter; when the last answer arrives the batch is finished.
 */
public final class VoIPService {

    /** A call screen's listener; each callback does nothing unless overridden. */
    public interface StateListener {
        default void onCreated() {
            StateNotifier.onCreated(this);
        }

        default void onDestroyed() {
            StateNotifier.onDestroyed(this);
        }

        default void onVideoChanged(boolean streaming) {
            StateNotifier.onVideoChanged(this, streaming);
        }

        default void onNetworkChanged(int type, int quality) {
            StateNotifier.onNetworkChanged(this, type, quality);
        }

        default void onMuteChanged(boolean muted) {
            StateNotifier.onMuteChanged(this, muted);
        }

        default void onStageChanged(int state) {
            StateNotifier.onStageChanged(this, state);
        }

        default void onErrorChanged(int error) {
            StateNotifier.onErrorChanged(this, error);
        }

        default void onSpeakerChanged(boolean speaker) {
            StateNotifier.onSpeakerChanged(this, speaker);
        }
    }

    public long callId;
    public final ArrayList<StateListener> stateListeners = new ArrayList<>();
    /** Names whose set / alt-set request the server refused, kept until their batch finishes. */
    public final HashSet<String> failedNames = new HashSet<>();
    /** The names of the last finished batch of each kind. */
    public HashSet finishedSet;
    public HashSet finishedAltSet;

    public void setMuted(boolean muted) {
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onMuteChanged(muted);
        }
    }

    public static void onSetRequestResponse(VoIPService service, long callId, HashSet set, AtomicInteger pending, int attempt, String name, TLObject response, TLRPC.TL_error error) {
        onResponse(service, callId, set, pending, name, error, 0);
    }

    public static void onAltSetRequestResponse(VoIPService service, long callId, HashSet set, AtomicInteger pending, int attempt, String name, TLObject response, TLRPC.TL_error error) {
        onResponse(service, callId, set, pending, name, error, 1);
    }

    /** An answer for another call is ignored; the last answer of a batch finishes it on the UI thread. */
    private static void onResponse(VoIPService service, long callId, HashSet set, AtomicInteger pending, String name, TLRPC.TL_error error, int mode) {
        if (service.callId != callId) {
            return;
        }
        if (error != null) {
            synchronized (service.failedNames) {
                service.failedNames.add(name);
            }
        }
        if (pending.decrementAndGet() == 0) {
            AndroidUtilities.runOnUIThread(new ServiceTask(service, set, name, mode));
        }
    }

    public static void finishSetRequests(VoIPService service, HashSet set, String name) {
        service.finishedSet = set;
    }

    public static void finishAltSetRequests(VoIPService service, HashSet set, String name) {
        service.finishedAltSet = set;
    }
}

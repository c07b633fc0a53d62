package org.telegram.messenger.voip;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** A group call's state as the server last reported it; answers for another call id are ignored. */
public final class ConferenceCall {

    public long callId;
    public TLObject state;
    public TLObject update;
    public TLObject check;
    public TLRPC.TL_error lastError;
    public final ArrayList<byte[]> blocks = new ArrayList<>();

    public static void onStateRequestDone(ConferenceCall call, long callId, TLObject response, TLRPC.TL_error error) {
        if (call.callId == callId) {
            call.state = response;
            call.lastError = error;
        }
    }

    public static void onUpdateRequestDone(ConferenceCall call, long callId, TLObject response, TLRPC.TL_error error) {
        if (call.callId == callId) {
            call.update = response;
            call.lastError = error;
        }
    }

    public static void onCheckRequestDone(ConferenceCall call, long callId, TLObject response, TLRPC.TL_error error) {
        if (call.callId == callId) {
            call.check = response;
            call.lastError = error;
        }
    }

    /** Keeps the blocks that came, counts the answer and clears the loading flag. */
    public static void onChainBlocksResponse(long callId, AtomicBoolean loading, AtomicInteger answered, ConferenceCall call, TLObject response, TLRPC.TL_error error, TL_phone.getGroupCallChainBlocks req) {
        if (call.callId != callId) {
            return;
        }
        call.lastError = error;
        if (response instanceof TL_phone.groupCallChainBlocks) {
            synchronized (call.blocks) {
                call.blocks.addAll(((TL_phone.groupCallChainBlocks) response).blocks);
            }
        }
        answered.incrementAndGet();
        loading.set(false);
    }
}

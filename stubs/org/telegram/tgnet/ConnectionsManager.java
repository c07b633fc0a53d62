package org.telegram.tgnet;

import android.util.SparseArray;

import org.telegram.messenger.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the connection to the messaging server, which can't be had here. Each request is
 * recorded and answered on the stage queue by the Answer that a test or a run registered for its
 * type, computed from the request; a request with no Answer gets an error.
 */
public final class ConnectionsManager {

    /** Computes the server's reply to one request: a response object or a TL_error. */
    public interface Answer {
        TLObject answer(TLObject request);
    }

    private static final SparseArray<ConnectionsManager> instances = new SparseArray<>();

    public final int currentAccount;
    public final ArrayList<TLObject> sentRequests = new ArrayList<>();
    private final HashMap<Class<?>, Answer> answers = new HashMap<>();
    private int lastRequestId;

    private ConnectionsManager(int account) {
        currentAccount = account;
    }

    public static ConnectionsManager getInstance(int account) {
        synchronized (instances) {
            ConnectionsManager manager = instances.get(account);
            if (manager == null) {
                manager = new ConnectionsManager(account);
                instances.put(account, manager);
            }
            return manager;
        }
    }

    public synchronized void registerAnswer(Class<? extends TLObject> requestType, Answer answer) {
        answers.put(requestType, answer);
    }

    public int sendRequest(TLObject request, RequestDelegate delegate) {
        return sendRequest(request, delegate, 0);
    }

    public int sendRequest(TLObject request, RequestDelegate delegate, int flags) {
        Answer answer;
        int requestId;
        synchronized (this) {
            sentRequests.add(request);
            answer = answers.get(request.getClass());
            requestId = ++lastRequestId;
        }
        Utilities.stageQueue.postRunnable(() -> {
            TLObject reply = answer == null ? new TLRPC.TL_error(400, "NO_ANSWER_" + request.getClass().getSimpleName()) : answer.answer(request);
            if (delegate != null) {
                if (reply instanceof TLRPC.TL_error) {
                    delegate.run(null, (TLRPC.TL_error) reply);
                } else {
                    delegate.run(reply, null);
                }
            }
        });
        return requestId;
    }

    /** The server's time in seconds, here the machine's clock. */
    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Sends the request; the callback gets (response, null) or (null, TL_error). */
    public int sendRequestTyped(TLObject request, queues.RequestQueue queue, org.telegram.messenger.BiometricCallback callback) {
        return sendRequest(request, (response, error) -> callback.onResult(response, error));
    }

    /** As above, addressed to datacenter `target` (the stand-in has one server). */
    public int sendRequestTyped(TLObject request, queues.RequestQueue queue, org.telegram.messenger.BiometricCallback callback, int target, int flags) {
        return sendRequest(request, (response, error) -> callback.onResult(response, error), flags);
    }
}

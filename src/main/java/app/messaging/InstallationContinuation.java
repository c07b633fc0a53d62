/*
 * Chains an installation token into a registration call. The default case takes a token result,
 * asks the installations client for an id and pairs that id with the token through
 * FidCheckContinuation. Case 0 takes such a (fid, token) pair, builds a request from the app's id,
 * API key and sender id, sends it through the messaging client, and then checks that the returned
 * string ends with the fid. A failure at any step becomes a failed task rather than a thrown
 * exception.
 */
package app.messaging;

import android.util.Pair;

import app.holder.MultiRoleHolder;

import common.PreferenceStringSaver;

import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.api.internal.u_2;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import core.AppInfo;
import core.AppOptions;

import features.ApiFeature;

import installations.InstallationsApi;
import installations.InstallationsClient;
import installations.TokenResult;

import rpc.Features;
import requests.MessagingRequest;

import messaging.MessagingClient;

import java.util.concurrent.ExecutorService;

public final /* synthetic */ class InstallationContinuation implements Continuation {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ PreferenceStringSaver saver;
    public final /* synthetic */ ExecutorService executor;

    public InstallationContinuation(PreferenceStringSaver saver, ExecutorService executor, int caseId) {
        this.caseId = caseId;
        this.saver = saver;
        this.executor = executor;
    }

    @Override
    public final Object then(Task task) {
        int id = this.caseId;
        ExecutorService executorService = this.executor;
        PreferenceStringSaver stringSaver = this.saver;
        switch (id) {
            case 0:
                if (task.isSuccessful()) {
                    String fid = (String) ((Pair) task.getResult()).first;
                    String token = (String) ((Pair) task.getResult()).second;
                    AppInfo appInfo = (AppInfo) stringSaver.app;
                    appInfo.ensureActive();
                    AppOptions options = appInfo.options;
                    String appId = options.appId;
                    appInfo.ensureActive();
                    String apiKey = options.apiKey;
                    String senderId = AppIds.idFor(appInfo);
                    MessagingRequest installationRequest = new MessagingRequest(senderId, apiKey, appId, fid, token);
                    j_2 api = (MessagingClient) stringSaver.api;
                    // The builder gets the required feature set, a holder wrapping the client and
                    // the request, and the fixed code 39001 before a() builds the call.
                    t_2 callBuilder = u_2.b();
                    callBuilder.d = new ApiFeature[]{Features.REQUIRED};
                    callBuilder.c = new MultiRoleHolder(api, installationRequest, false, 2);
                    callBuilder.a = 39001;
                    // The check runs on executorService and turns a response that does not end
                    // with the fid into an ExecutionException.
                    return api.e(0, callBuilder.a()).continueWith(executorService, new FidCheckContinuation(fid, 0));
                }
                // The earlier failure is passed on as a failed task.
                return Tasks.forException(PreferenceStringSaver.exceptionOf(task));
            default:
                if (task.isSuccessful()) {
                    String tokenValue = ((TokenResult) task.getResult()).token;
                    // continueWithTask lets FidCheckContinuation return a Task, here a completed
                    // one holding (id, token), in the shape case 0 reads.
                    return ((InstallationsClient) (InstallationsApi) stringSaver.installations).requestId()
                            .continueWithTask(executorService, new FidCheckContinuation(stringSaver, tokenValue));
                }
                return Tasks.forException(PreferenceStringSaver.exceptionOf(task));
        }
    }
}

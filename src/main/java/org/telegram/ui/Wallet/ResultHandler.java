/*
 * BooleanCallback whose role is fixed by the constructor used. Kind 0 takes the challenge answer
 * as bytes. If the pending request is neither expired nor replaced, it sends a
 * tonConnectClaimRequest with the session id, message id, app request id, declined flag and
 * answer, and hands the reply to SignedRequestCallback; otherwise it reports an error. Kind 1
 * takes a Boolean. True clears the account store's callback and loading flag, then submits through
 * the host. False stops loading, dismisses the dialog and runs onDone.
 */
package org.telegram.ui.Wallet;

import android.content.DialogInterface;

import java.util.Arrays;

import dialogs.DialogHost;
import loading.LoadingState;
import queues.RequestQueue;
import org.telegram.messenger.AccountUserStore;
import org.telegram.messenger.BooleanCallback;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ErrorSink;

public final class ResultHandler implements BooleanCallback {
	public final int kind;
	/**
	 * The four Object fields hold different types per kind and are cast back in onResult; each
	 * constructor decides which goes where.
	 */
	public final Object session;
	public final Object request;
	public final Object handler;
	public final boolean declined;
	public final Object target;

	public ResultHandler(WalletViews views, PendingRequest pending, ErrorSink errorSink, boolean declined, EventBus engine) {
		super();
		this.kind = 0;
		this.session = views;
		this.request = pending;
		this.handler = errorSink;
		this.declined = declined;
		this.target = engine;
	}

	@Override
	public final void onResult(Object result) {
		switch(this.kind) {
			case 0: {
				WalletViews views = ((WalletViews) this.session);
				PendingRequest pending = ((PendingRequest) this.request);
				ErrorSink errorSink = ((ErrorSink) this.handler);
				EventBus engine = ((EventBus) this.target);
				byte[] answer = ((byte[]) result);
				if(!views.isExpired(pending) && views.isCurrent(pending)) {
					TL_wallet.tonConnectClaimRequest claimRequest = new TL_wallet.tonConnectClaimRequest();
					claimRequest.session_id = pending.session.id;
					claimRequest.msg_id = pending.msgId;
					claimRequest.app_request_id = pending.appRequestId;
					claimRequest.declined = this.declined;
					claimRequest.challenge_answer = answer;
					// The answer array also goes to SignedRequestCallback, so it is not wiped on
					// this path.
					views.connectionsManager.sendRequestTyped(claimRequest, new RequestQueue(1), new SignedRequestCallback(views, answer, pending, errorSink, this.declined, engine));
				}
				else {
					// The challenge answer is secret material: wipe it when it is not sent
					if(answer != null) {
						Arrays.fill(answer, (byte) 0);
					}

					errorSink.onError("Request expired or wallet changed");
				}
				return;
			}
			default: {
				DialogHost host = ((DialogHost) this.session);
				LoadingState loading = ((LoadingState) this.request);
				Runnable onDone = ((Runnable) this.handler);
				DialogInterface dialog = ((DialogInterface) this.target);
				if((Boolean) result) {
					AccountUserStore store = AccountUserStore.getInstance(host.account);
					store.callback = null;
					store.setLoading(false);
					host.submit(this.declined, loading, onDone);
				}
				else {
					loading.setLoading(false);
					dialog.dismiss();
					onDone.run();
				}
				return;
			}
		}
	}

	public ResultHandler(DialogHost host, boolean declined, LoadingState loading, Runnable onDone, DialogInterface dialog) {
		super();
		this.kind = 1;
		this.session = host;
		this.declined = declined;
		this.request = loading;
		this.handler = onDone;
		this.target = dialog;
	}
}

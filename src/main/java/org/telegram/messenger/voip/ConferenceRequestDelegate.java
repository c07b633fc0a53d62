package org.telegram.messenger.voip;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

// Forwards a request result for a call id to one of three ConferenceCall handlers; mode picks which.
public final class ConferenceRequestDelegate implements RequestDelegate {

	public final ConferenceCall call;
	public final long callId;
	public final int mode;

	public ConferenceRequestDelegate(ConferenceCall call, long callId, int mode){
		this.mode=mode;
		this.call = call;
		this.callId = callId;
	}

	@Override
	public final void run(TLObject response, TLRPC.TL_error error) {

		// Mode 0 is a state request, 1 an update, and any other value a check. The handlers run on
		// the delivering thread.
		switch (mode){
			case 0:ConferenceCall.onStateRequestDone(call, callId, response, error);
				break;
			case 1:ConferenceCall.onUpdateRequestDone(call, callId, response, error);
				break;
			default:ConferenceCall.onCheckRequestDone(call, callId, response, error);
				break;
		}


	}
}

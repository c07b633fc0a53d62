/*
 * Carries the arguments of one VoIPService set request so its response can be routed to a static
 * handler together with the call id, set, pending counter, attempt and name.
 */
package org.telegram.messenger.voip;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

// Forwards a request result to one of two VoIPService handlers; mode picks which.
public final class ChainRequestDelegate implements RequestDelegate {

	public final VoIPService service;
	public final long callId;
	/**
	 * The handlers receive this same set instance, not a copy made here.
	 */
	public final HashSet set;
	public final AtomicInteger pending;
	public final int attempt;
	public final String name;
	public final int mode;


	public ChainRequestDelegate(VoIPService service, long callId, HashSet set, AtomicInteger pending, int attempt, String name, int mode) {
		this.mode=mode;
		this.service = service;
		this.callId = callId;
		this.set = set;
		this.pending = pending;
		this.attempt = attempt;
		this.name = name;
	}

	@Override
	public final void run(TLObject object, TLRPC.TL_error tl_error) {
		// Only mode 0 takes the first handler; every other value, not just 1, goes to
		// onAltSetRequestResponse.
		switch (mode){
			case 0: {
				VoIPService.onSetRequestResponse(service, callId, set, pending, attempt, name, object, tl_error);
				break;
			}
			default: {
				VoIPService.onAltSetRequestResponse(service, callId, set, pending, attempt, name, object, tl_error);
				break;
			}
		}
	}

}

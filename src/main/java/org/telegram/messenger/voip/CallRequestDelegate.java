/*
 * Keeps the arguments for one of three response handlers as untyped fields and casts them back
 * when the response arrives. The constructor chosen fixes mode, and each constructor stores its
 * own types in target, extra, second and third, so run can cast them without checks. Mode 0 calls
 * ConferenceCall.onChainBlocksResponse directly on the thread that runs the delegate. Modes 1 and
 * 2 wrap the values in a task and post it to the UI thread.
 */
package org.telegram.messenger.voip;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MlsCommitTask;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.LayoutHelper;

import widgets.RequestHost;
import widgets.RequestItem;

// Hands a request result to one of three handlers; mode is set by the constructor used.
public final class CallRequestDelegate implements RequestDelegate {

	/**
	 * Cast by mode to ConferenceCall (0), LayoutHelper (1) or RequestHost (2); the other Object
	 * fields follow the same per-mode typing.
	 */
	@NonNull
	public final Object target;
	@NonNull
	public final Object extra;
	@NonNull
	public final Object second;
	@NonNull
	public final Object third;
	public final long callId;
	public final int mode;

	public CallRequestDelegate(@NonNull ConferenceCall target, @NonNull TL_phone.getGroupCallChainBlocks extra, long callId, @NonNull AtomicBoolean second, @NonNull AtomicInteger third) {
		mode=0;
		this.target = target;
		this.extra = extra;
		this.callId = callId;
		this.second = second;
		this.third = third;
	}

	/**
	 * extra and third are both FileLocation arrays, and run passes them to LocationsResultTask in
	 * this same order.
	 */
	public CallRequestDelegate(@NonNull LayoutHelper target, @NonNull TLRPC.FileLocation[] extra, @NonNull String second, @NonNull TLRPC.FileLocation[] third, long callId) {
		mode=1;
		this.target = target;
		this.extra = extra;
		this.second = second;
		this.third = third;
		this.callId = callId;
	}

	public CallRequestDelegate(@NonNull RequestHost target, long callId, @NonNull View extra, @NonNull RequestItem second,@NonNull MessagesController third) {
		mode=2;
		this.target = target;
		this.callId = callId;
		this.extra = extra;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void run(TLObject object, TLRPC.TL_error tl_error) {
		// Only 0, 1 and 2 can ever be set, so the default branch is mode 2.
		switch (mode){
			case 0:
				ConferenceCall.onChainBlocksResponse(callId, (AtomicBoolean) second, (AtomicInteger) third, (ConferenceCall) target, object, tl_error, (TL_phone.getGroupCallChainBlocks) extra);
				break;
			case 1:
				org.telegram.messenger.AndroidUtilities.runOnUIThread(new LocationsResultTask(tl_error, (LayoutHelper) target, object, (TLRPC.FileLocation[]) extra, (String) second, (TLRPC.FileLocation[]) third, callId));
				break;
			default:
				org.telegram.messenger.AndroidUtilities.runOnUIThread(new MlsCommitTask((RequestHost) target, object, callId, (View) extra, (RequestItem) second, (MessagesController) third,8));
				break;
		}

		}
	}

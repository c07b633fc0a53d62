/*
 * Lets one class serve as image listener, dialog button handler, admin rights callback, password
 * check callback, database function, critical section and four-argument callback. Each callback
 * reads its inputs from target, id and extra and casts them to the types it expects. Only onClick
 * reads mode; the other callbacks assume the instance was built for them, so a mismatched cast
 * fails at run time. Several callbacks pass work onward: to the UI thread, to
 * Utilities.globalQueue, or as a network request whose reply goes to another delegate.
 */
package org.telegram.messenger.voip;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AdminRightsCallback;
import org.telegram.messenger.AdminRightsTask;
import org.telegram.messenger.BitmapHolder;
import org.telegram.messenger.Callback4;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.ImageReceiverListener;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.ResultCallback;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AccountSheet;
import org.telegram.ui.ActionBar.ActionBarFragment;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.ActionBar.DialogButtonClickListener;
import org.telegram.ui.ActionBar.SaveBitmapTask;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.AdminRightsHost;
import org.telegram.ui.AdminRightsTarget;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ConfirmSheet;
import org.telegram.ui.Components.EnterViewCallback;
import org.telegram.ui.Components.RtmpUrlHost;
import org.telegram.ui.Components.RtmpUrlRequestDelegate;
import org.telegram.ui.Components.ViewPressListener;
import org.telegram.ui.PasswordCheckCallback;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.UserActionActivity;

import dialogs.PasswordCheckRunner;
import dialogs.StarGiftSheet;

import dispatch.DispatchRunnable;

import progress.ButtonProgress;

import views.LoadingButton;
import views.SelectionListView;

// One adapter for several callback interfaces: each instance carries a target, an id and an extra
// object; mode picks the action where one callback serves several callers.
public final class CallbackAdapter implements ImageReceiverListener, Callback4, DialogButtonClickListener, ViewPressListener, AdminRightsCallback, v5.StoreFunction, u5.CriticalSection, PasswordCheckCallback {
	public final Object target;
	public final long id;
	public final Object extra;
	public final int mode;

	/**
	 * Both constructors fill the same fields and differ only in parameter order, so callers can
	 * pass id before or after extra.
	 */
	public CallbackAdapter(Object target, long id, Object extra, int mode) {
		this.mode = mode;
		this.target = target;
		this.id = id;
		this.extra = extra;
	}

	public CallbackAdapter(Object target, Object extra, long id, int mode) {
		this.mode = mode;
		this.target = target;
		this.extra = extra;
		this.id = id;
	}

	@Override
	public void onImageSet(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache) {
		ResultCallback<Pair<Long, Bitmap>> callback = (ResultCallback<Pair<Long, Bitmap>>) target;
		long wallpaperId = id;
		File file = (File) extra;
		BitmapHolder drawable = imageReceiver.getBitmapHolder();
		// Proceeds only for a loaded image whose bitmap is either absent or not recycled; when set
		// is false the callback is not called at all.
		if (set && drawable != null && (drawable.bitmap == null || !drawable.bitmap.isRecycled())) {
			Bitmap bitmap = drawable.bitmap;
			// With no raw bitmap, falls back to the bitmap behind a BitmapDrawable; any other
			// drawable leaves bitmap null, and null is reported.
			if (bitmap == null && (drawable.drawable instanceof BitmapDrawable)) {
				bitmap = ((BitmapDrawable) drawable.drawable).getBitmap();
			}
			if (bitmap != null) {
				if (callback != null) {
					callback.onComplete(new Pair<>(wallpaperId, bitmap));
				}
				// The file write is queued only after the callback has been handed the id and
				// bitmap pair.
				Utilities.globalQueue.postRunnable(new SaveBitmapTask(file, bitmap));
			} else {
				if (callback != null) {
					callback.onComplete(null);
				}
			}
		}
	}

	@Override
	public void onDrawableSet(int what, Drawable drawable) {
	}

	@Override
	public boolean onLongPress(View view) {
		return false;
	}

	@Override
	public void onRightsChanged(boolean allow, TLRPC.TL_chatAdminRights rights, String rank) {
		// AdminRightsTask applies the change on the UI thread and gets the bound host, id and
		// target along with the new rights and rank.
		org.telegram.messenger.AndroidUtilities.runOnUIThread(new AdminRightsTask((AdminRightsHost) target, id, rights, rank, allow, (AdminRightsTarget) extra));
	}

	@Override
	@SuppressWarnings({"unchecked", "TryFinallyCanBeTryWithResources"})
	public Object apply(Object objects) {
		String transportName = (String) target;
		q5.DropReason dropQuery = (q5.DropReason) extra;
		SQLiteDatabase db = (SQLiteDatabase) objects;
		long eventCount = id;
		int dropCode = dropQuery.code;
		boolean hasRow = false;
		// Counts drops per (log_source, reason) pair. An absent pair is inserted with eventCount,
		// and an existing one has eventCount added, so a stored 5 plus eventCount 3 becomes 8. The
		// cursor is closed in finally even if getCount throws.
		android.database.Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{transportName, Integer.toString(dropCode)});
		try {
			hasRow = cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
		if (!hasRow) {
			android.content.ContentValues values = new android.content.ContentValues();
			values.put("log_source", transportName);
			values.put("reason", dropCode);
			values.put("events_dropped_count", eventCount);
			db.insert("log_event_dropped", null, values);
		} else {
			db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + "
					+ eventCount
					+ " WHERE log_source = ? AND reason = ?", new String[]{transportName, Integer.toString(dropCode)});
		}
		return null;
	}

	@Override
	public void onPositionChanged(float offset, float parallaxY, int topItemY, View anchor) {
		ProfileActivity.handleItemPosition((ProfileActivity) target, (Context) extra, id, anchor, topItemY, offset, parallaxY);
	}

	@Override
	public void onPasswordChecked(TLRPC.TL_inputCheckPasswordSRP inputCheckPasswordSRP) {
		((PasswordCheckRunner) target).checkPassword(true, id, inputCheckPasswordSRP, (TwoStepVerificationActivity) extra);
	}

	@Override
	public void onClick(ActionDialog dialog, int which) {
		switch (mode) {
			// The loading flag keeps repeated taps from sending a second revoke request while one
			// is pending; RtmpUrlRequestDelegate receives the reply with the same button.
			case 3: {
				RtmpUrlHost self = (RtmpUrlHost) target;
				LoadingButton button = (LoadingButton) extra;
				if (!button.loading) {
					button.setLoading(true);
					TL_phone.getGroupCallStreamRtmpUrl req = new TL_phone.getGroupCallStreamRtmpUrl();
					req.peer = MessagesController.getInstance(self.currentAccount).getInputPeer(id);
					req.revoke = true;
					ConnectionsManager.getInstance(self.currentAccount).sendRequest(req, new RtmpUrlRequestDelegate(self, button, 0));
				}
				break;
			}
			case 4: {
				UserActionActivity self = (UserActionActivity) target;
				TLRPC.User user = (TLRPC.User) extra;
				// Takes the top of the parent layout's fragment stack, so that stack must not be
				// empty when the button is pressed.
				BaseFragment lastFragment = self.parentFragment.getParentLayout().getFragmentStack().get(self.parentFragment.getParentLayout().getFragmentStack().size() - 1);
				MessagesController.getInstance(self.account.currentAccount).showUserDialog(self.getParentActivity(), user, null, lastFragment, new DispatchRunnable(self, id, 15));
				break;
			}
			case 10: {
				AccountSheet self = (StarGiftSheet) target;
				TL_stars.InputSavedStarGift gift = (TL_stars.InputSavedStarGift) extra;
				// Starts the dialog's button progress before sending deleteStarGift;
				// ProgressRequestDelegate gets that progress and id along with the reply.
				ButtonProgress e2 = dialog.getButtonProgress(-1, true, true);
				e2.begin();
				TL_stars.deleteStarGift req = new TL_stars.deleteStarGift();
				req.stargift = gift;
				ConnectionsManager.getInstance(self.currentAccount).sendRequest(req, new ProgressRequestDelegate(self, e2, id, 4));
				break;
			}
			// Any mode other than 3, 4 or 10 lands here and expects a SelectionListView target
			// with an ArrayList<Long> of dialog ids as extra. The refresh calls run only after
			// every id is checked, so the rows show the whole group at once.
			default: {
				SelectionListView self = (SelectionListView) target;
				ArrayList<Long> ids = (ArrayList<Long>) extra;
				self.groups.put(id, ids);
				int count = ids.size();
				for (int a = 0; a < count; a++) {
					long dialogId = ids.get(a);
					self.checked.setChecked(Boolean.TRUE, dialogId);
				}
				self.updateRows(true);
				self.updateCounter(true);
				self.updateActions(true);
				dialog.dismiss();
				self.state.changed = true;
				break;
			}
		}
	}

	@Override
	public Object k() {
		t5.Uploader uploader = (t5.Uploader) target;
		n5.TransportContext transportContext = (n5.TransportContext) extra;
		u5.EventStore eventStore = uploader.eventStore;
		// id is an offset added to the uploader clock's current time: id 30000 at time 1000 gives
		// 31000, which goes to the event store with the transport context.
		long nextRequestTime = id + uploader.clock.getTime();
		((u5.SQLiteEventStore) eventStore).c(new o4.NextRequestUpdate(nextRequestTime, transportContext));
		return null;
	}

	@Override
	public void onPress(View action, float focusX, float focusY) {
	}

	/**
	 * The four arguments arrive untyped and are cast to text, two Integers and a Boolean. The text
	 * is set into the message field first, so every later branch sees it.
	 */
	@Override
	public void run(Object rating, Object retries, Object backendDcId, Object fileTypeTag) {
		ChatActivityEnterView host = (ChatActivityEnterView) target;
		ActionBarFragment parentFragment = (ActionBarFragment) extra;
		CharSequence replyObject = (CharSequence) rating;
		Integer replyOpcode = (Integer) retries;
		Integer errorTextObject = (Integer) backendDcId;
		Boolean requestNewServerSalt = (Boolean) fileTypeTag;
		host.messageField.setText(replyObject);
		// A pending action takes priority: it runs instead of sending, and nothing else happens.
		if (host.pendingAction != null) {
			host.runPendingAction();
			return;
		}
		// replyOpcode is unboxed here, so it must not be null. Only a zero value with confirmation
		// needed opens the confirm sheet instead of sending.
		if (host.needsConfirmation() && replyOpcode == 0) {
			EnterViewCallback onStarsLimitListener = new EnterViewCallback(host, 0);
			ConfirmSheet.show(host.parentActivity, id, onStarsLimitListener, parentFragment);
			return;
		}
		host.sendMessage(requestNewServerSalt, replyOpcode, errorTextObject, 0L, true);
	}

	@Override
	public void onImageReady(ImageReceiver imageReceiver) {
	}
}

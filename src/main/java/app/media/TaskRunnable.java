/*
 * Runs one of thirty small jobs chosen by an integer code, each casting its two untyped arguments
 * to the types that job expects. The jobs cover a round-video camera flip, ringtone list syncing
 * and downloads, playlist refreshes, member-request previews, gift views, a QR scanner and QR code
 * saving, Lottie icon rendering, and deferred value delivery. Several jobs chain by posting a new
 * instance with another code: 4 posts 5, 22 posts 23 and 27 posts 29 to the UI thread, and 25
 * posts 24 after a delay. A code paired with arguments of the wrong types fails with a
 * ClassCastException when run.
 */
package app.media;

import app.dispatch.AnimatorListenerDispatcher;
import app.dispatch.IndexedConsumer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.TextView;

import androidx.car.app.hardware.common.CarResultStub;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import chats.ChatCallback;
import deferred.DeferredValue;
import deferred.PendingList;
import gifts.CollectionAction;
import gifts.CopyLinkAction;
import gifts.GiftCellView;
import gifts.GiftCollectionHost;
import gifts.GiftRequestHandler;
import gifts.SavedGiftView;
import inputs.InputItem;
import listeners.DismissListenerDispatcher;
import pickers.PickerDelegateDispatcher;
import playlist.PlaylistLoader;
import playlist.PlaylistRefreshTask;
import playlist.PlaylistUrl;
import providers.LoadResult;
import qrcode.LottieIconLoader;
import qrcode.QrCodeActivity;
import qrcode.QrCodeCallback;
import qrcode.QrScannerView;
import qrcode.ScanCallback;
import qrcode.StickerLoader;
import requests.MemberRequestsDelegate;
import requests.PreviewDialog;
import ringtones.RingtoneEntry;
import ringtones.RingtoneStore;
import ringtones.RingtoneUpload;
import scanning.ScanResult;
import tracker.PlaylistBundle;
import tracker.PlaylistLoadTask;
import work.GuardedTask;
import work.Monitor;
import work.SessionWorker;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.PhotoSizeUtils;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.UserNameUtils;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AppLog;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.AnimatorUpdateDispatcher;
import org.telegram.ui.Cells.MemberRequestCell;
import org.telegram.ui.Components.RLottieNative;
import org.telegram.ui.Components.RequestListView;
import org.telegram.ui.Components.AvatarGalleryView;
import org.telegram.ui.Components.GiftCollectionSheet;
import org.telegram.ui.Components.NoticeFactory;
import org.telegram.ui.Components.ValueRef;
import org.telegram.ui.Components.AvatarImageView;
import org.telegram.ui.Components.RoundVideoView;
import org.telegram.ui.Components.Interpolators;
import org.telegram.ui.ProfileActivity;
import org.telegram.ui.PreviewImageView;
import org.telegram.ui.GalleryPickerActivity;
import org.telegram.ui.web.CallbackHolder;

/**
 * Runnable that performs one of several small tasks selected by {@code taskId}.
 */
public final class TaskRunnable implements Runnable {
	/**
	 * Selects the branch in run(); codes 0 to 28 have their own cases, and any other value runs
	 * the default branch, which saves a QR code file.
	 */
	public final int taskId;
	/**
	 * First argument; its type depends on taskId, and run() casts it without checking.
	 */
	public final Object arg1;
	/**
	 * Second argument; like arg1, it is cast to whatever type the chosen branch expects.
	 */
	public final Object arg2;

	/**
	 * Arguments are stored as given; nothing is checked until run().
	 */
	public TaskRunnable(int taskId, Object arg1, Object arg2) {
		this.taskId = taskId;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	@Override
	public final void run() {
		switch (taskId) {
			// Starts a media session and stores the error on the session and releases it if
			// start() throws.
			case 0: {
				MediaSession session = (MediaSession) this.arg1;
				CountDownLatch latch = (CountDownLatch) this.arg2;
				try {
					session.start();
					session.started = true;
				} catch (RuntimeException e) {
					session.startError = e;
					session.release();
				} finally {
					// In finally, so the latch counts down even when start() throws something
					// other than a RuntimeException and a waiting thread is not left blocked.
					latch.countDown();
				}
				break;
			}
			// Begins a camera flip on the round video view: it bumps the counters, replaces any
			// running flip animation, covers the camera with the last frame and starts a 580 ms
			// animation.
			case 1: {
				CallbackHolder holder = (CallbackHolder) this.arg1;
				CameraFacing facing = (CameraFacing) this.arg2;
				RoundVideoRecorder recorder = (RoundVideoRecorder) holder.target;
				recorder.cameraSwitchCount++;
				recorder.switchingCamera = true;
				recorder.logger.log("camera switch started: target=" + facing);
				RoundVideoView videoView = (RoundVideoView) recorder.viewRef.view;
				View cameraView = videoView.cameraView;
				// Incremented before the new animator is built; the value captured below is handed
				// to both listeners, tying their callbacks to this flip.
				videoView.flipGeneration++;
				Animator flipAnimator = videoView.flipAnimator;
				// Listeners are removed before cancel(), so the old animator's cancel and end
				// callbacks do not fire into the new flip.
				if (flipAnimator != null) {
					flipAnimator.removeAllListeners();
					videoView.flipAnimator.cancel();
					videoView.flipAnimator = null;
				}
				videoView.flipping = true;
				videoView.flipSwitched = false;
				videoView.flipFrameReceived = false;
				videoView.flipCompleted = false;
				videoView.flipStartTime = SystemClock.elapsedRealtime();
				PreviewImageView previewView = videoView.previewImageView;
				videoView.updatePreview(false);
				Bitmap lastFrame = videoView.lastFrameBitmap;
				// Shows the last camera frame fully opaque over the view while it flips; with no
				// frame, the preview is left as updatePreview(false) set it.
				if (lastFrame != null) {
					previewView.setImageBitmap(lastFrame);
					videoView.previewShown = true;
					previewView.animate().cancel();
					previewView.setAlpha(1.0F);
				}
				cameraView.animate().cancel();
				cameraView.setRotationY(0.0F);
				// The camera distance is eight times the measured height, e.g. 2400 for a 300 px
				// view, which softens the perspective of the Y rotation.
				cameraView.setCameraDistance(cameraView.getMeasuredHeight() * 8.0F);
				int generation = videoView.flipGeneration;
				(videoView.flipAnimator = ValueAnimator.ofFloat(0.0F, 1.0F)).setDuration(580L);
				videoView.flipAnimator.setInterpolator(Interpolators.easeInOut);
				videoView.flipAnimator.addUpdateListener(new AnimatorUpdateDispatcher(videoView, generation, 4));
				videoView.flipAnimator.addListener(new AnimatorListenerDispatcher(videoView, generation, 10));
				videoView.flipAnimator.start();
				AppLog.debug("RoundVideo camera flip started: facing=" + facing + ", minimumDurationMs=580");
				videoView.updateFlipState();
				recorder.updateState();
				break;
			}
			case 2: {
				// Refreshes the cached playlist bundle for the URL's URI; nothing happens if the
				// loader's tracker holds no bundle for it.
				PlaylistRefreshTask task = (PlaylistRefreshTask) this.arg1;
				PlaylistUrl playlistUrl = (PlaylistUrl) this.arg2;
				ValueRef loaderRef = task.loaderRef;
				Uri uri = playlistUrl.uri;
				PlaylistBundle bundle = ((PlaylistLoader) loaderRef.value).tracker.bundles.get(uri);
				if (bundle != null) {
					PlaylistBundle.refresh(bundle, uri, true);
				}
				break;
			}
			// Handles a saved-ringtones response: a null response does nothing, a not-modified
			// response reloads local data, and a full list replaces both the stored list and the
			// in-memory list.
			case 3: {
				RingtoneStore store = (RingtoneStore) this.arg1;
				TLObject response = (TLObject) this.arg2;

				if (response != null) {
					if (response instanceof TL_account.TL_savedRingtonesNotModified) {
						store.loadLocal(true);
					} else if (response instanceof TL_account.TL_savedRingtones) {
						TL_account.TL_savedRingtones res2 = (TL_account.TL_savedRingtones) response;
						ArrayList<TLRPC.Document> ringtones = res2.ringtones;

						ArrayList<RingtoneEntry> currentRingtones = store.ringtones;
						// Local entries are loaded once, before the map is built, so their file
						// paths can be carried over into the new list.
						if (!store.loaded) {
							store.loadLocal(false);
							store.loaded = true;
						}

						// Maps each document id to its local path; entries without a path or a
						// document are skipped, and a later duplicate id overwrites an earlier
						// one.
						HashMap<Long, String> idToPath = new HashMap<>();
						for (RingtoneEntry ringtone : currentRingtones) {
							if (ringtone.localPath != null && ringtone.document != null) {
								idToPath.put(ringtone.document.id, ringtone.localPath);
							}
						}

						// The in-memory list and all preferences are wiped before rewriting; the
						// clear is applied on its own editor before the fresh editor starts
						// writing.
						currentRingtones.clear();
						SharedPreferences prefs = store.getPreferences();
						prefs.edit().clear().apply();
						SharedPreferences.Editor editor = prefs.edit();

						// Stored as a count plus indexed keys, e.g. two ringtones give
						// tone_document0 and tone_document1, each holding the serialized document
						// encoded as a string, with tone_local_pathN only where a path was known.
						editor.putInt("count", ringtones.size());
						for (int q = 0; q < ringtones.size(); q++) {
							TLRPC.Document document = ringtones.get(q);
							String path = idToPath.get(document.id);

							SerializedData data = new SerializedData(document.getObjectSize());
							document.serializeToStream(data);
							editor.putString("tone_document" + q, Utilities.encodeBytes(data.toByteArray()));
							if (path != null) {
								editor.putString("tone_local_path" + q, path);
							}

							RingtoneEntry ringtone = new RingtoneEntry();
							ringtone.document = document;
							ringtone.localPath = path;
							// Every rebuilt entry takes a new id from the store's counter, so ids
							// from the old list are not reused.
							ringtone.localId = store.nextLocalId++;
							currentRingtones.add(ringtone);
						}

						editor.apply();

						NotificationCenter.getInstance(store.currentAccount).postNotificationName(307);

						// The hash and reload time are static, shared by every store instance, and
						// they are written to preferences after the earlier clear so that they
						// survive it.
						RingtoneStore.queryHash = res2.hash;
						RingtoneStore.lastReloadTime = System.currentTimeMillis();

						store.getPreferences().edit()
								.putLong("hash", RingtoneStore.queryHash)
								.putLong("lastReload", RingtoneStore.lastReloadTime)
								.apply();
					}
					// Runs for any non-null response, including types not matched above.
					store.onRingtonesLoaded();
				}
				break;
			}
			// For each entry whose local path is empty or missing on disk, checks the attachment
			// path and posts a download (code 5) to the UI thread when that file is absent too;
			// null entries and entries without a document are skipped.
			case 4: {
				RingtoneStore store = (RingtoneStore) this.arg1;
				ArrayList list = (ArrayList) this.arg2;
				for (int i = 0; i < list.size(); i++) {
					RingtoneEntry entry = (RingtoneEntry) list.get(i);
					if (entry != null && (TextUtils.isEmpty(entry.localPath) || !new File(entry.localPath).exists())) {
						TLRPC.Document document = entry.document;
						if (document != null) {
							FileLoader.getInstance(store.currentAccount);
							File file = FileLoader.getPathToAttach(document);
							if (file == null || !file.exists()) {
								AndroidUtilities.runOnUIThread(new TaskRunnable(5, store, document));
							}
						}
					}
				}
				break;
			}
			case 5: {
				RingtoneStore store = (RingtoneStore) this.arg1;
				TLRPC.Document document = (TLRPC.Document) this.arg2;
				// Starts loading through the account's file loader, passing the document both as
				// the file and as its parent object.
				FileLoader.getInstance(store.currentAccount).loadFile(document, document, 0, 0);
				break;
			}
			case 6: {
				// Turns an upload error into a global notification: the duration and size errors
				// include the server limits, with the size shown in kilobytes by integer division
				// (a limit of 1048576 bytes shows as 1024); any other error text gets a generic
				// format message.
				RingtoneUpload holder = (RingtoneUpload) this.arg1;
				TLRPC.TL_error error = (TLRPC.TL_error) this.arg2;
				int currentAccount = holder.currentAccount;
				if (error.text.equals("RINGTONE_DURATION_TOO_LONG")) {
					NotificationCenter.getGlobalInstance().postNotificationName(292, 4, AppConfig.formatString(
									"TooLongError", null, 2131743996),
							AppConfig.formatString("ErrorRingtoneDurationTooLong", null,
									2131751101,
									MessagesController.getInstance(currentAccount).ringtoneDurationMax));
				} else if (error.text.equals("RINGTONE_SIZE_TOO_BIG")) {
					NotificationCenter.getGlobalInstance().postNotificationName(292, 4, AppConfig.formatString(
									"TooLargeError", null, 2131743997),
							AppConfig.formatString("ErrorRingtoneSizeTooBig", null,
									2131751099, MessagesController.getInstance(currentAccount).ringtoneSizeMax / 1024));
				} else {
					NotificationCenter.getGlobalInstance().postNotificationName(292, 4, AppConfig.formatString(
									"InvalidFormatError", null, 2131749147),
							AppConfig.getString(2131751100, null));
				}
				break;
			}
			case 7: {
				Map.Entry<?, ?> me = (Map.Entry<?, ?>) this.arg1;
				CarResultStub.i1(me, this.arg2);
				break;
			}
			case 8: {
				PlaylistLoadTask loadTask = (PlaylistLoadTask) this.arg1;
				Uri uri = (Uri) this.arg2;
				loadTask.scheduled = false;
				loadTask.load(uri);
				break;
			}
			// Hands the loaded chat to the callback.
			case 9:
				((ChatCallback) this.arg1).onChatLoaded((TLRPC.Chat) this.arg2);
				break;
			case 10: {
				// Opens the clicked join request: in portrait with a profile photo it shows a
				// preview dialog, at most one at a time; in landscape, or when the user has no
				// photo, it opens the user's profile instead. Nothing happens if the user is
				// missing from the delegate's map.
				MemberRequestsDelegate delegate = (MemberRequestsDelegate) this.arg1;
				MemberRequestCell cell = (MemberRequestCell) this.arg2;
				int currentAccount = delegate.currentAccount;
				BaseFragment fragment = delegate.fragment;
				// The clicked importer is stored on the delegate before any check, so it stays
				// selected even when no dialog opens.
				TLRPC.TL_chatInviteImporter importer = delegate.selectedImporter = cell.getImporter();
				LongSparseArray users = delegate.users;
				TLRPC.User user = (TLRPC.User) users.get(importer.user_id);
				if (user != null) {
					fragment.getMessagesController().putUser(user, false, false);
					Point displaySize = AndroidUtilities.displaySize;
					// Landscape means a width strictly greater than the height; a square display
					// counts as portrait.
					boolean landscape = displaySize.x > displaySize.y;
					if (user.photo != null && !landscape) {
						if (delegate.previewDialog == null) {
							RequestListView parent = (RequestListView) cell.getParent();
							PreviewDialog dialog = new PreviewDialog(delegate, fragment.getParentActivity(), parent,
									fragment.getResourceProvider(), delegate.isChannel);
							delegate.previewDialog = dialog;
							TLRPC.TL_chatInviteImporter selected = delegate.selectedImporter;
							AvatarImageView avatarImageView = cell.getAvatarImageView();
							TextView bioView = dialog.bioView;
							AvatarGalleryView galleryView = dialog.galleryView;
							dialog.importer = selected;
							dialog.avatarImageView = avatarImageView;
							TLRPC.User importerUser = MessagesController.getInstance(currentAccount).getUser(selected.user_id);
							PhotoSizeUtils smallLocation = PhotoSizeUtils.forUser(currentAccount, 0, importerUser);
							PhotoSizeUtils bigLocation = PhotoSizeUtils.forUser(currentAccount, 1, importerUser);
							// Full user info is requested only when it is not already cached.
							if (MessagesController.getInstance(currentAccount).getUserFull(selected.user_id) == null) {
								MessagesController.getInstance(currentAccount).loadFullUser(importerUser, false, 0);
							}
							galleryView.setParentAvatarImage(avatarImageView);
							galleryView.setUserId(selected.user_id, true);
							galleryView.setImages(null, smallLocation, bigLocation, true);
							TLRPC.User listedUser = (TLRPC.User) users.get(selected.user_id);
							dialog.nameView.setText(UserNameUtils.getUserName(listedUser));
							bioView.setText(selected.about);
							// An empty bio is gone, so it takes no space.
							bioView.setVisibility(TextUtils.isEmpty(selected.about) ? View.GONE : View.VISIBLE);
							dialog.contentView.requestLayout();
							// Dismissal is routed through a dispatcher bound to the delegate with
							// code 10.
							delegate.previewDialog.setOnDismissListener(new DismissListenerDispatcher(delegate, 10));
							delegate.previewDialog.show();
						}
					} else {
						// Marks the list for restoring and closes the current dialog before the
						// profile is pushed.
						delegate.needRestoreList = true;
						fragment.dismissCurrentDialog();
						Bundle bundle = new Bundle();
						ProfileActivity activity = new ProfileActivity(bundle, null);
						// The bundle is filled after the activity is built around it, and the keys
						// are in place before the fragment is presented.
						bundle.putLong("user_id", user.id);
						bundle.putBoolean("removeFragmentOnChatOpen", false);
						fragment.presentFragment(activity);
					}
				}
				break;
			}
			case 11: {
				// Forwards a click to the listener as though the gift cell itself had been
				// clicked.
				GiftCellView view = (GiftCellView) this.arg1;
				View.OnClickListener listener = (View.OnClickListener) this.arg2;
				listener.onClick(view);
				break;
			}
			case 12: {
				GiftRequestHandler handler = (GiftRequestHandler) this.arg1;
				TLRPC.TL_error error = (TLRPC.TL_error) this.arg2;
				handler.getAlertHelper().showError(error, false);
				break;
			}
			case 13: {
				// Hides the save button once the gift is saved; for an unsaved gift the button is
				// left as it is.
				SavedGiftView view = (SavedGiftView) this.arg1;
				TL_stars.SavedStarGift gift = (TL_stars.SavedStarGift) this.arg2;
				if (!gift.unsaved) {
					view.saveButton.setVisibility(View.GONE);
				}
				break;
			}
			case 14: {
				// Asks the sheet to confirm the collection by its title, passing an action with
				// code 2 bound to the host and the collection.
				GiftCollectionHost host = (GiftCollectionSheet) this.arg1;
				TL_stars.TL_starGiftCollection collection = (TL_stars.TL_starGiftCollection) this.arg2;
				host.confirmCollection(collection.title, new CollectionAction(2, host, collection));
				break;
			}
			case 15: {
				// Copies the link text, then shows a copy notice in the owner's container.
				CopyLinkAction action = (CopyLinkAction) this.arg1;
				AndroidUtilities.copyToClipboard((String) this.arg2);
				NoticeFactory.of(action.owner.container).createCopyLinkNotice(false).show();
				break;
			}
			case 16: {
				// Checks the precondition first, then, while holding the monitor lock, calls
				// ensureActive() and runs the wrapped task; the task runs only after both calls
				// return.
				GuardedTask task = (GuardedTask) this.arg1;
				TaskRunnable next = (TaskRunnable) this.arg2;
				task.precondition.check();
				Monitor monitor = task.monitor;
				synchronized (monitor.lock) {
					monitor.ensureActive();
					next.run();
				}
				break;
			}
			case 17: {
				// Processes the item with the worker's options and stores the outcome in the
				// worker's pending result holder.
				SessionWorker worker = (SessionWorker) this.arg1;
				InputItem item = (InputItem) this.arg2;
				worker.pendingResult.set(worker.process(item, worker.options, 0));
				break;
			}
			case 18: {
				JobService service = (JobInfoSchedulerService) this.arg1;
				JobParameters params = (JobParameters) this.arg2;
				int schedulerValue = JobInfoSchedulerService.a;
				// Reports the job as finished without asking for a reschedule.
				service.jobFinished(params, false);
				break;
			}
			case 19:
				provideDeferredValue();
				break;
			case 20:
				addDeferredProvider();
				break;
			case 21: {
				// Notifies the loader only when a document arrived; a null document is ignored.
				StickerLoader loader = (StickerLoader) this.arg1;
				if ((TLRPC.Document) this.arg2 != null) {
					loader.onDocumentLoaded();
				}
				break;
			}
			case 22: {
				// Renders the first Lottie frame at size by size, tints every visible pixel white,
				// and posts the bitmap, or null on any failure, to the UI thread as code 23.
				LottieIconLoader loader = (LottieIconLoader) this.arg1;
				File file = (File) this.arg2;
				int size = loader.size;
				Bitmap bitmap = null;
				RLottieNative lottie = null;
				try {
					lottie = RLottieNative.create(file.getAbsolutePath(), null, null, null, 0, null);
					if (lottie != null) {
						Bitmap.Config config = Bitmap.Config.ARGB_8888;
						Bitmap frame = Bitmap.createBitmap(size, size, config);
						lottie.getFrame(0, frame, true);
						Bitmap tinted = Bitmap.createBitmap(size, size, config);
						// Filtered, for smoother scaling when drawn.
						Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
						// Paint the first frame white, keeping only its shape
						paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
						// SRC_IN keeps the frame's alpha and replaces its color with white, so a
						// half-transparent pixel becomes half-transparent white.
						new Canvas(tinted).drawBitmap(frame, 0.0F, 0.0F, paint);
						// The untinted frame is no longer needed once it has been drawn into the
						// tinted copy.
						frame.recycle();
						tinted.setHasMipMap(true);
						bitmap = tinted;
					}
				} catch (Throwable e) {
					AppLog.logException(e);
				} finally {
					// The native animation is destroyed even when rendering throws.
					if (lottie != null) {
						lottie.destroy();
					}
				}
				// Posted on failure too, so the loader is still marked finished.
				AndroidUtilities.runOnUIThread(new TaskRunnable(23, loader, bitmap));
				break;
			}
			case 23: {
				// On the UI thread, marks the loader finished; a cancelled loader recycles the
				// bitmap instead of delivering it, and a null bitmap is not delivered.
				LottieIconLoader loader = (LottieIconLoader) this.arg1;
				Bitmap bitmap = (Bitmap) this.arg2;
				loader.finished = true;
				if (loader.cancelled) {
					if (bitmap != null) {
						bitmap.recycle();
					}
				} else if (bitmap != null) {
					loader.callback.onBitmapReady(bitmap);
				}
				break;
			}
			case 24: {
				// Delivers the scan result unless the scanner was destroyed in the meantime,
				// stopping the scanner before the listener is told.
				QrScannerView scanner = (QrScannerView) this.arg1;
				ScanResult result = (ScanResult) this.arg2;
				if (!scanner.destroyed) {
					scanner.stop();
					scanner.listener.onQrCodeFound((String) result.text);
				}
				break;
			}
			case 25: {
				// Accepts a result only while the scanner is active and has no result yet; setting
				// resultFound keeps later results from being delivered.
				ScanCallback callback = (ScanCallback) this.arg1;
				ScanResult result = (ScanResult) this.arg2;
				QrScannerView scanner = (QrScannerView) callback.scannerView;
				if (!scanner.resultFound && !scanner.destroyed && !scanner.paused) {
					scanner.resultFound = true;
					scanner.scanning = false;
					scanner.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
					PointF[] points = (PointF[]) result.points;
					// Three or more corner points are stored and drawn, and they delay delivery by
					// 450 ms; with fewer points the result is posted with no delay.
					boolean hasPoints = points.length >= 3;
					if (hasPoints) {
						scanner.resultPoints = points;
						scanner.invalidate();
					}
					// Leave time to show the detected corners before delivering the result
					AndroidUtilities.runOnUIThreadDelayed(new TaskRunnable(24, scanner, result), hasPoints ? 450L : 0L);
				}
				break;
			}
			case 26:
				// Hands the animator set to the activity's finishAnimation.
				QrCodeActivity.finishAnimation((QrCodeActivity) this.arg1, (AnimatorSet) this.arg2);
				break;
			case 27: {
				// Writes the bitmap as a PNG named qr_code_ followed by the current time in
				// milliseconds, recycles the bitmap whether or not the write worked, and posts
				// code 29 to the UI thread only on success.
				QrCodeActivity activity = (QrCodeActivity) this.arg1;
				Bitmap bitmap = (Bitmap) this.arg2;
				File file = new File(AndroidUtilities.getSaveDirectory(),
						"qr_code_" + System.currentTimeMillis() + ".png");
				boolean saved = false;
				try (FileOutputStream stream = new FileOutputStream(file)) {
					// compress() returns false when encoding fails, and a thrown exception also
					// leaves saved false.
					saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				} catch (Exception e) {
					AppLog.logException(e);
				}
				bitmap.recycle();
				if (saved) {
					AndroidUtilities.runOnUIThread(new TaskRunnable(29, activity, file));
				}
				break;
			}
			case 28: {
				// Opens a picker for a single photo, with no ordering and no captions, after
				// stopping the scanner; it does nothing unless the permission check passes.
				QrCodeActivity activity = (QrCodeActivity) this.arg1;
				QrScannerView scanner = (QrScannerView) this.arg2;
				if (QrScannerView.checkPermissions(activity.getParentActivity())) {
					scanner.stop();
					IndexedConsumer consumer = new IndexedConsumer(13);
					QrCodeCallback callback = new QrCodeCallback(activity, 0);
					GalleryPickerActivity picker = new GalleryPickerActivity(10, false, false, null);
					picker.maxSelectedPhotos = 1;
					picker.allowOrder = false;
					picker.allowCaption = false;
					picker.delegate = new PickerDelegateDispatcher(consumer, activity, callback, 15);
					activity.presentFragment(picker);
				}
				break;
			}
			default: {
				// Reached for code 29, which case 27 posts, and for any other unknown code; the
				// save is skipped when the activity has no parent activity.
				QrCodeActivity activity = (QrCodeActivity) this.arg1;
				File file = (File) this.arg2;
				Activity parentActivity = activity.getParentActivity();
				if (parentActivity != null) {
					MediaController.saveFile(file.getAbsolutePath(), parentActivity, 0, file.getName(), "image/png",
							new QrCodeCallback(activity, 1));
				}
				break;
			}
		}
	}

	/**
	 * Stores the value once and notifies the listener that was registered at that moment.
	 */
	private void provideDeferredValue() {
		DeferredValue deferredValue = (DeferredValue) arg1;
		LoadResult loadResult = (LoadResult) arg2;

		// A second call throws, because the value no longer equals the EMPTY marker.
		if (deferredValue.value != DeferredValue.EMPTY) {
			throw new IllegalStateException("provide() can be called only once.");
		}

		DeferredValue.Listener listener;
		synchronized (deferredValue) {
			// The listener is taken and cleared together with setting the value, under the same
			// lock, and told the value outside it.
			listener = deferredValue.listener;
			deferredValue.listener = null;
			deferredValue.value = loadResult;
		}
		// With no listener, nothing is notified, but the value is still stored.
		if (listener != null) listener.onProvided(loadResult);
	}

	/**
	 * Under the list's lock, queues the result while values is null, and adds its resolved value
	 * once the values list exists.
	 */
	private void addDeferredProvider() {
		PendingList pending = (PendingList) this.arg1;
		LoadResult loadResult = (LoadResult) this.arg2;
		synchronized (pending) {
			if (pending.values == null) {
				pending.pending.add(loadResult);
			} else {
				// get() is called while the lock is still held.
				pending.values.add(loadResult.get());
			}
		}
	}
}

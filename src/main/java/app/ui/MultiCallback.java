/*
 * Adapts one object to many unrelated callback interfaces. Each instance pairs a target object
 * with an int kind. Every interface method casts target to the type that method needs, and where
 * several uses share one method it switches on kind to pick the branch. An instance therefore
 * works only for the methods that match how it was built; a method that casts target to another
 * type throws ClassCastException. Both fields are final and set once in a constructor, so all
 * effects land on the target or on the objects passed in.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch.ShapeRect;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AccountUserStore;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.ChatHelper;
import org.telegram.messenger.ImageReceiverListener;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog$Builder;
import org.telegram.ui.ActionBar.InsetAwareView;
import org.telegram.ui.ActionBar.RootContainer;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ThemeResources;
import org.telegram.ui.Cells.SelectionHeaderCell;
import org.telegram.ui.Components.BitmapRunnable;
import org.telegram.ui.Components.ComponentTask;
import org.telegram.ui.Components.ItemClickListener;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.DispatchingCallback;
import org.webrtc.GlGenericDrawer;

/**
 * Shared callback implementation; kind selects which target and behaviour apply.
 */
public final class MultiCallback implements ControllerTask, StubSessionTask, androidx.media3.common.util.Consumer, PlayerAction, selection.SelectionListener, Vector.TLDeserializer, insets.InsetsListener, org.telegram.ui.ActionBar.KeyEventListener, org.telegram.ui.ActionBar.DialogButtonClickListener, GlGenericDrawer.TextureCallback, org.telegram.ui.Components.voip.VoipCallback, ImageReceiverListener, transform.Transform, ItemClickListener, preview.DrawDelegate, gestures.GestureListener {

    /**
     * Branch selector read by apply, onApplyWindowInsets, accept, deserialize, onClick and
     * resolve. A value matched by no case falls to that method's default branch, so an unknown
     * kind takes the default path without any error.
     */
    public final int kind;
    /**
     * Object the callbacks act on. Its required type depends on the method called and, in
     * switching methods, on kind: in apply it is a MultiRoleHolder when kind is 5 but
     * SamplingParams otherwise.
     */
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * No-op; neither the index nor the drawable is used.
     */
    @Override
    public void onDrawableSet(int j, Drawable drawable) {

    }

    /**
     * Takes a Bitmap as obj and returns either that same bitmap or a rescaled copy, depending on
     * kind and on the bitmap's size.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 5:
                Bitmap bitmap = (Bitmap) obj;
                app.holder.MultiRoleHolder holder = (app.holder.MultiRoleHolder) this.target;
                int h = bitmap.getHeight();
                int w = bitmap.getWidth();
                sizing.DimensionRule limiter = (sizing.DimensionRule) holder.secondary;
                // Resizes only when the rule matches the larger side, and then cuts one pixel from
                // each side the rule matches. For example, if it matches 2048 but not 1536, a
                // 2048x1536 bitmap becomes 2047x1536. When nothing matches, the bitmap is returned
                // as is, without normalize.
                if (limiter.matches(Math.max(h, w))) {
                    if (limiter.matches(h)) {
                        h -= 1;
                    }
                    if (limiter.matches(w)) {
                        w -= 1;
                    }
                    bitmap = imaging.BitmapUtil.normalize(Bitmap.createScaledBitmap(bitmap, w, h, true));
                }
                return bitmap;
            default:
                Bitmap bitmap5 = (Bitmap) obj;
                sampling.SamplingParams samplingParams = (sampling.SamplingParams) this.target;
                // Downscales only when a side exceeds maxSize; smaller images skip scaling but are
                // still passed through normalize below.
                if (bitmap5.getWidth() > samplingParams.maxSize || bitmap5.getHeight() > samplingParams.maxSize) {
                    int left = samplingParams.maxSize;
                    int width = bitmap5.getWidth();
                    int height = bitmap5.getHeight();
                    // The smaller ratio fits both sides within maxSize while keeping the aspect
                    // ratio. For example, 4000x3000 with maxSize 1280 gives min(0.32, 0.4267) =
                    // 0.32 and a 1280x960 result. The int casts truncate, so a side can come out
                    // one pixel under the exact product.
                    float scale = Math.min((float) left / width, (float) left / height);
                    bitmap5 = Bitmap.createScaledBitmap(bitmap5, (int) (width * scale), (int) (height * scale), true);
                }
                return imaging.BitmapUtil.normalize(bitmap5);
        }
    }

    /**
     * Builds a kind-28 instance wrapping stage; config is accepted but not stored.
     */
    public MultiCallback(pipeline.PipelineStage stage, pipeline.StageConfig config) {
        this.kind = 28;
        this.target = stage;
    }

    @Override
    public void onImageSet(ImageReceiver imageReceiver, boolean z, boolean isThumb, boolean z2) {
        org.telegram.ui.Components.voip.VoipAvatarLoader avatarLoader = (org.telegram.ui.Components.voip.VoipAvatarLoader) this.target;
        // Notifies the loader only when the first flag is set and the image is not a thumbnail, so
        // thumbnail updates never trigger onImageLoaded.
        if (z && !isThumb) {
            avatarLoader.onImageLoaded();
        }
    }

    /**
     * Handles a tap in the recipient picker. All selection state lives in the target fragment
     * (selectedIds, selectedObjects and spansView), and this method changes it directly.
     */
    @Override
    public void onItemClick(float f, float f2, int i, View view2) {
        TLObject selected;
        long j;
        picker.RecipientPicker fragment = (picker.RecipientPicker) this.target;
        HashMap selectedObjects = fragment.selectedObjects;
        recipients.SelectedSpansView recyclerListView = fragment.spansView;
        HashSet<Long> set = fragment.selectedIds;

        // A header cell tap clears the stored objects and asks the fragment to reset its
        // selection.
        if (view2 instanceof SelectionHeaderCell) {
            selectedObjects.clear();
            fragment.resetSelection(true);
        } else if (view2 instanceof recipients.RecipientCell) {
            recipients.RecipientCell user5Cell = (recipients.RecipientCell) view2;
            TLRPC.User user = user5Cell.getUser();
            TLRPC.Chat chatOrUser = user5Cell.getChat();
            // Users are keyed by their positive id and chats by the negated id, so a user and a
            // chat with the same numeric id cannot collide in one set.
            if (user != null) {
                j = user.id;
                selected = user;
            } else {
                j = -chatOrUser.id;
                selected = chatOrUser;
            }
            // A second tap on the same recipient deselects it; selectedObjects is written only
            // when adding.
            if (set.contains(j)) {
                set.remove(j);
            } else {
                set.add(j);
                selectedObjects.put(j, selected == null ? chatOrUser : selected);
            }
            // The limit is checked after the toggle, so an entry that overflows is removed again
            // and the spans are left untouched. For example, in mode 1 with 10 already selected,
            // an eleventh tap makes the size 11, which is undone and reported. Mode 2 applies
            // maxRecipients() as the cap in the same way.
            if (set.size() == 11 && fragment.mode == 1 || set.size() == picker.PickerLimits.maxRecipients() + 1L && fragment.mode == 2) {
                set.remove(j);
                fragment.showLimitReached();
                return;
            }
            recyclerListView.updateSpans(true, set, new picker.PickerAction(fragment, 1), null);
            fragment.updateList(true, false);
            // Only a newly selected non-public chat asks for confirmation. Deselecting a chat, or
            // selecting a public one, calls onChatSelected instead.
            if (chatOrUser != null && !ChatHelper.isPublic(chatOrUser) && set.contains(j)) {
                Context context = fragment.listView.getContext();
                ThemeResources resourcesProvider = fragment.resourcesProvider;
                dispatch.DispatchRunnable hideRunnable = new dispatch.DispatchRunnable(fragment, j, 22);
                picker.PickerAction hideRecipient = new picker.PickerAction(fragment, 2);
                // One flag shared by the positive-button callback and the dismiss guard, so both
                // read and write the same state.
                AtomicBoolean hidden = new AtomicBoolean(false);
                AlertDialog$Builder builder = new AlertDialog$Builder(0, context, resourcesProvider);
                boolean isChannel = ChatHelper.isChannel(chatOrUser);
                // Title and message resources are chosen by whether the chat is a channel.
                String title = AppConfig.getString(isChannel ? 2131753397 : 2131753395, null);
                org.telegram.ui.ActionBar.ActionDialog dialog = builder.dialog;
                dialog.title = title;
                dialog.message = AppConfig.getString(isChannel ? 2131753396 : 2131753394, null);
                builder.setPositiveButton(AppConfig.getString(2131754486, "Add"), new DispatchingCallback(6, hidden, hideRecipient));
                builder.setNegativeButton(AppConfig.getString(2131752589, "Cancel"), new org.telegram.utils.twidget.DismissAction(26));
                builder.setOnDismiss(new actions.DismissGuard(16, hidden, hideRunnable));
                builder.show();
            } else if (chatOrUser != null) {
                fragment.onChatSelected();
            }
        }
        // Country taps are keyed by the hash of the country's default name, widened to long so
        // they share the Long set with recipient ids.
        if (view2 instanceof recipients.CountryCell) {
            long hashCode = ((recipients.CountryCell) view2).getCountry().default_name.hashCode();
            if (set.contains(hashCode)) {
                set.remove(hashCode);
            } else {
                set.add(hashCode);
            }
            // The country cap applies only in mode 3. With maxCountries 5, a sixth selection makes
            // the size 6, which is removed and reported below; in every other case the spans are
            // refreshed.
            if (set.size() != MessagesController.getInstance(AccountUserStore.selectedAccount).maxCountries + 1L || fragment.mode != 3) {
                recyclerListView.updateSpans(true, set, new picker.PickerAction(fragment, 3), fragment.spanExtras);
                // Without an active search the list is simply refreshed. Otherwise the query and
                // the span text are cleared first, and the list is updated twice with different
                // flags.
                if (TextUtils.isEmpty(fragment.searchQuery)) {
                    fragment.updateList(true, false);
                    return;
                }
                fragment.searchQuery = null;
                recyclerListView.setText("");
                fragment.updateList(false, false);
                fragment.updateList(true, true);
                return;
            }
            set.remove(hashCode);
            fragment.showLimitReached();
        }
    }

    @Override
    public void invokeWith(Loader loader, int i) throws RemoteException {
        // Forwards the command index and the target, cast to CommandSet, to the loader; any
        // RemoteException from send reaches the caller.
        loader.send(i, (media.CommandSet) this.target);
    }

    @Override
    public insets.WindowInsetsData onApplyWindowInsets(View view, insets.WindowInsetsData windowInsetsCompat) {
        // Every branch reports the insets as consumed; children receive them only through the
        // explicit calls in each branch.
        switch (this.kind) {
            case 10:
                // Stores the system-bar insets computed with both the false and the true flag,
                // plus the raw insets, then applies the raw insets to each child in index order.
                ActionBarLayout actionBarLayout = (ActionBarLayout) this.target;
                actionBarLayout.insets = org.telegram.messenger.AndroidUtilities.getSystemBarInsets(windowInsetsCompat, false);
                actionBarLayout.fullInsets = org.telegram.messenger.AndroidUtilities.getSystemBarInsets(windowInsetsCompat, true);
                actionBarLayout.windowInsets = windowInsetsCompat;
                int childCount = actionBarLayout.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    actionBarLayout.applyInsetsToChild(actionBarLayout.getChildAt(j), windowInsetsCompat);
                }
                return insets.WindowInsetsData.CONSUMED;
            case 14:
                InsetAwareView insetView = (InsetAwareView) this.target;
                // Keeps only the bottom edge of the type-2 insets and redraws so the view picks it
                // up.
                insetView.bottomInset = windowInsetsCompat.impl.getInsets(2).bottom;
                insetView.invalidate();
                return insets.WindowInsetsData.CONSUMED;
            default:
                RootContainer rootContainer = (RootContainer) this.target;
                rootContainer.windowInsets = windowInsetsCompat;
                geometry.EdgeInsets inter = org.telegram.messenger.AndroidUtilities.getSystemBarInsets(windowInsetsCompat, false);
                geometry.EdgeInsets fullInsets = org.telegram.messenger.AndroidUtilities.getSystemBarInsets(windowInsetsCompat, true);
                // The global AndroidUtilities inset values and a layout pass change only when
                // either inset set differs from the stored one, so repeated identical insets cause
                // no relayout.
                if (!rootContainer.insets.equals(inter) || !rootContainer.fullInsets.equals(fullInsets)) {
                    org.telegram.messenger.AndroidUtilities.insetTop = inter.top;
                    org.telegram.messenger.AndroidUtilities.insetBottom = inter.bottom;
                    rootContainer.insets = inter;
                    rootContainer.fullInsets = fullInsets;
                    rootContainer.requestLayout();
                }
                int childCount3 = rootContainer.getChildCount();
                for (int k = 0; k < childCount3; k++) {
                    View childAt = rootContainer.getChildAt(k);
                    // ActionBarLayout children always receive the insets; other children receive
                    // them only when they carry no tag.
                    if (childAt instanceof ActionBarLayout) {
                        insets.InsetsDispatch.dispatch(childAt, windowInsetsCompat);
                    } else if (childAt.getTag() == null) {
                        insets.InsetsDispatch.dispatch(childAt, windowInsetsCompat);
                    }
                }
                rootContainer.invalidate();
                return insets.WindowInsetsData.CONSUMED;
        }
    }

    @Override
    public void accept(Object obj) {
        // Here obj is the receiver and target is the argument. Kind 2 applies the stored
        // PlaybackConfig to a PlayerWrapper; any other kind delivers the stored Payload to a
        // PayloadListener.
        switch (this.kind) {
            case 2:
                media.PlaybackConfig config = (media.PlaybackConfig) this.target;
                ((PlayerWrapper) obj).applyConfig(config);
                return;
            default:
                payload.Payload data = (payload.Payload) this.target;
                ((listeners.PayloadListener) obj).onPayload(data);
                return;
        }
    }

    /**
     * Hands the player to the target consumer; controller is not used.
     */
    @Override
    public void onResult(PlayerWrapper playerWrapper, ControllerInfo controller) {
        ((androidx.media3.common.util.Consumer) this.target).accept(playerWrapper);
    }

    /**
     * Accepts a web message only if it came from the bot's own web view, the permission helper
     * exists and owns that view, and the message type is 0. Rejected messages are logged and
     * dropped, except those failing the first check, which return without a log.
     */
    @Override
    public void onMessageReceived(WebView webView, ShapeRect shapeRect, Uri uri, boolean z, reply.ReplyProxy replyProxy) {
        org.telegram.ui.web.BotWebView botWebView = (org.telegram.ui.web.BotWebView) this.target;
        org.telegram.ui.web.PermissionHelper permissionHelper = botWebView.permissionHelper;
        if (webView != botWebView || permissionHelper == null) {
            return;
        }
        if (webView == permissionHelper.webView && shapeRect.type == 0) {
            String k = org.telegram.ui.web.PermissionHelper.extractHost(uri == null ? null : uri.toString());
            if (permissionHelper.checkOrigin && (TextUtils.isEmpty(permissionHelper.trustedHost) || !TextUtils.equals(permissionHelper.trustedHost, k) || !TextUtils.equals(permissionHelper.trustedHost, permissionHelper.getOriginHost()))) {
                permissionHelper.log("onBotWebMessage ignored: untrusted origin");
                return;
            }
            // The session is read before parsing, so the posted handler receives the session
            // current when the message arrived.
            org.telegram.ui.web.CameraSession cameraSession = permissionHelper.currentSession();
            try {
                shapeRect.requireType(0);
                String payload = (String) shapeRect.data;
                // Caps the raw string at 1048576 chars before any JSON parsing, so oversized input
                // is rejected unparsed.
                if (payload == null || payload.length() > 1048576) {
                    permissionHelper.log("onBotWebMessage ignored: invalid payload length");
                    return;
                }
                JSONObject jSONObject = new JSONObject(payload);
                // getString throws JSONException when eventType is absent; that case lands in the
                // catch and is only logged. eventData is optional and is passed as null when
                // missing.
                String string = jSONObject.getString("eventType");
                if (string.isEmpty() || string.length() > 128) {
                    permissionHelper.log("onBotWebMessage ignored: invalid event type");
                } else {
                    String optString = jSONObject.optString("eventData", null);
                    // Event handling runs later on the UI thread; this method returns right after
                    // posting it.
                    AndroidUtilities.runOnUIThread(new org.telegram.ui.web.BotEventRunnable(permissionHelper, webView, cameraSession, string, optString, 2));
                }
            } catch (JSONException e) {
                AppLog.logException(e);
            }
        } else {
            permissionHelper.log("onBotWebMessage ignored: invalid source or payload");
        }
    }

    @Override
    public TLObject deserialize(InputSerializedData inputSerializedData, int i, boolean z) {
        // Kind 8 reads into the target with the current sticker-set reader; any other kind uses
        // the layer-143 reader, so the target's type must match the kind.
        switch (this.kind) {
            case 8:
                return TLRPC.TL_stickerSet.readSet((TLRPC.TL_stickerSet) this.target, inputSerializedData, i, z);
            default:
                return TLRPC.TL_stickerSet_layer143.readLayer143Set((TLRPC.TL_stickerSet_layer143) this.target, inputSerializedData, i, z);
        }
    }

    @Override
    public boolean canHandleView(View view) {
        // Always declines, so this listener handles no view.
        return false;
    }

    /**
     * Runs the action tied to a dialog button. The clicked dialog and the index are ignored; kind
     * alone picks the behaviour.
     */
    @Override
    public void onClick(org.telegram.ui.ActionBar.ActionDialog action, int i) {
        switch (this.kind) {
            case 20:
                ((org.telegram.ui.web.BotEventRunnable) this.target).run();
                break;
            case 22:
                ((picker.PickerAction) this.target).run();
                break;
            case 23:
                TLRPC.TL_payments_giveawayInfoResults tLPaymentsGiveawayInfoResults = (TLRPC.TL_payments_giveawayInfoResults) this.target;
                // The gift-code sheet opens over the last fragment; if there is none, the click
                // does nothing.
                BaseFragment launchFragment = LaunchActivity.getLastFragment();
                if (launchFragment != null) {
                    picker.GiftCodeSheet.show(launchFragment, tLPaymentsGiveawayInfoResults.gift_code_slug, null);
                }
                break;
            case 24:
                ((ComponentTask) this.target).run();
                break;
            case 12:
                org.telegram.ui.ActionBar.ActionDialog actionDialog = (org.telegram.ui.ActionBar.ActionDialog) this.target;
                // The cancel listener is called by hand before dismissing, so its cancel logic
                // also runs when the dialog is closed through this button.
                DialogInterface.OnCancelListener cancelListener = actionDialog.onCancelListener;
                if (cancelListener != null) {
                    cancelListener.onCancel(actionDialog);
                }
                actionDialog.dismiss();

                break;
            // Unlisted kinds run the target as a PickerAction, the same as kind 22.
            default:
                ((picker.PickerAction) this.target).run();

                break;
        }
    }

    @Override
    public void onSelected(long id) {
        ((selectors.SelectionTarget) this.target).select(id, true);
    }

    /**
     * Kind 1 returns the result of running the target session command. Other kinds run the target
     * PlayerAction against the session's player and report a result for sequence i.
     */
    @Override
    public Object resolve(MediaSessionImpl sessionCore, ControllerInfo controller, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 1:
                return sessionCore.runCommand(controller, (command.SessionCommand) obj);
            default:
                PlayerAction playerAction = (PlayerAction) obj;
                future.ImmediateResult done = future.ImmediateResult.DONE;
                // On a released session both the action and its result message are skipped, but
                // DONE is returned either way.
                if (!sessionCore.isReleased()) {
                    playerAction.onResult(sessionCore.playerWrapper, controller);
                    SessionStub.sendResult(sessionCore, controller, i, new SessionResult(0));
                }
                return done;
        }
    }

    @Override
    public void onScroll(View v, float x, float y) {
    }

    @Override
    public void drawContent(Canvas canvas, int alpha) {
        preview.PreviewView view = (preview.PreviewView) this.target;
        // getClass() throws NullPointerException when target is null, before the canvas is saved.
        view.getClass();
        canvas.save();
        RectF rect = view.bounds;
        // Maps the preview bounds' top-left corner to the canvas origin, shifted down 30dp, so
        // bounds starting at (40, 100) draw from (0, 30dp). Save and restore keep this transform
        // from reaching the caller.
        canvas.translate(-rect.left, (-rect.top) + AndroidUtilities.dp(30.0f));
        view.drawPreview(canvas, true, alpha);
        canvas.restore();
    }

    @Override
    public void onKeyEvent(KeyEvent keyEvent) {
        org.telegram.ui.ActionBar.PopupMenuHost menuHost = (org.telegram.ui.ActionBar.PopupMenuHost) this.target;
        // Throws NullPointerException early when target is null.
        menuHost.getClass();
        // Only the first press of back acts, never repeats.
        if (keyEvent.getKeyCode() != KeyEvent.KEYCODE_BACK || keyEvent.getRepeatCount() != 0) {
            return;
        }
        PopupWindow actionBarPopupWindow = menuHost.popupWindow;
        // Dismisses only when a popup exists and is showing; back presses with no visible popup
        // are ignored.
        if (actionBarPopupWindow == null || !actionBarPopupWindow.isShowing()) {
            return;
        }
        menuHost.popupWindow.dismissAnimated(true);
    }

    /**
     * Blurs a loaded bitmap in place on the calling thread, then hands it to the UI thread; the
     * int argument is unused.
     */
    @Override
    public void run(Bitmap bitmap, int i) {
        org.telegram.ui.Components.voip.VoipBackground background = (org.telegram.ui.Components.voip.VoipBackground) this.target;
        // Skips null bitmaps and those whose top-left pixel is 0, that is, fully transparent
        // black.
        if (bitmap != null && bitmap.getPixel(0, 0) != 0) {
            // The blur radius grows with the longer side but never drops below 7. A 1080x1920
            // bitmap gives 1920/180 = 10; a 720x720 one gives 4, so 7 is used.
            Utilities.stackBlurBitmap(bitmap, Math.max(7, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 180));
            AndroidUtilities.runOnUIThread(new BitmapRunnable(21, background, bitmap));
        }
    }

    @Override
    public void onImageReady(ImageReceiver imageReceiver) {

    }

}

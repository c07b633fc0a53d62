/*
 * Receives the outcome of a network request and routes it to the screen or helper that made the
 * request, using the opcode fixed at construction. Each case casts the three stored arguments to
 * the types it expects. Most cases then post a task to the UI thread through
 * AndroidUtilities.runOnUIThread, carrying those arguments plus the response, the error or both.
 * Cases 16, 20 and 21 work on the calling thread first: they apply updates to a
 * MessagesController, store users and chats, or parse an error text, and only then post. Callers
 * must pass the arguments in the positions the chosen case reads them from.
 */
package app.dispatch;

import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.k30;
import org.telegram.messenger.ObjectCallback;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.w1_2;
import org.telegram.ui.ActionBar.ThemeUploadEditor;
import org.telegram.ui.ActionBar.SavingThemeFile;
import org.telegram.ui.Components.StickerList;
import org.telegram.ui.Components.MasksList;
import org.telegram.ui.Components.i70;
import org.telegram.ui.Components.FaqReloadTask;
import org.telegram.ui.Components.CodeCheckScreen;
import org.telegram.ui.Components.BirthdayEditor;
import org.telegram.ui.Components.FaqScreen;
import org.telegram.ui.Wallet.ErrorReplyTask;
import org.telegram.ui.StoryResponseTask;
import org.telegram.ui.kh_2;
import org.telegram.ui.o6_2;
import org.telegram.ui.vb0;

import app.dispatch2.ChatLinkEditor;
import app.dispatch2.ConnectedBotScreen;
import app.dispatch2.QuickReplySender;
import app.dispatch2.u1_2;
import app.dispatch4.StarGiftScreen;
import app.dispatch4.StarGiftReplyTask;
import app.dispatch4.StarsInvoiceSheet;

import yg.u6_2;

// Request callbacks shared in one class; the opcode selects the handler
public final class RequestCallbackDispatcher implements RequestDelegate {

    /**
     * Selects a case in run. Values with no case of their own, including negatives and anything
     * above 25, reach the default branch.
     */
    public final int opcode;
    /**
     * Untyped slots whose meaning differs per case. Each case casts them, so a mismatched argument
     * throws ClassCastException inside run rather than at construction.
     */
    public final Object arg0, arg1, arg2;

    /**
     * The opcode comes last here, but each case reads the other three positionally as arg0, arg1
     * and arg2, so argument order must match the target case.
     */
    public RequestCallbackDispatcher(Object arg0, Object arg1, Object arg2, int opcode) {
        this.opcode = opcode;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Anything that touches views is deferred through runOnUIThread. Only the cases that parse the
     * response or the error do work on the calling thread.
     */
    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // Except in cases 16, 20 and 21, nothing is inspected here. Response and error go
        // unchanged into a task passed to AndroidUtilities.runOnUIThread, and the task decides which one to
        // act on.
        switch (opcode) {
            case 0 -> {
                // Cases 0, 1, 2 and 5 pass neither error nor response checks of their own, so a
                // failed request reaches ResponseTask with response possibly null.
                yg.ActionScreen finalAction = (yg.ActionScreen) arg0;
                org.telegram.ui.ActionBar.ActionFragment fragment = ((org.telegram.ui.ActionBar.ActionFragment) arg1);
                LaunchFragment launchFragment = (LaunchFragment) arg2;
                AndroidUtilities.runOnUIThread(new ResponseTask(finalAction, response, fragment, launchFragment, 0));
            }
            case 1 -> {
                boolean[] inPrivacyProcess = (boolean[]) arg0;
                org.telegram.ui.web.PrivacySettingsScreen privacyFragment = (org.telegram.ui.web.PrivacySettingsScreen) arg1;
                TLRPC.UserFull finalUserFull = (TLRPC.UserFull) arg2;
                AndroidUtilities.runOnUIThread(new ResponseTask(response, inPrivacyProcess, privacyFragment, finalUserFull, 3));
            }
            case 2 -> {
                ChatLinkEditor owner = (ChatLinkEditor) arg0;
                TL_account.TL_businessChatLink finalLink = (TL_account.TL_businessChatLink) arg1;
                Runnable saveRunnable = (Runnable) arg2;
                AndroidUtilities.runOnUIThread(new ResponseTask(owner, response, finalLink, saveRunnable, 5));
            }
            case 3 -> {
                ConnectedBotScreen owner = (ConnectedBotScreen) arg0;
                TL_account.TL_connectedBot newBot = (TL_account.TL_connectedBot) arg1;
                TL_account.TL_businessBotRecipients enabledRecipients = (TL_account.TL_businessBotRecipients) arg2;
                // The task receives nothing about the outcome, neither response nor error, only
                // the owner and the two values passed at construction.
                AndroidUtilities.runOnUIThread(new ConnectedBotTask(owner, newBot, enabledRecipients, 18));
            }
            case 4 -> {
                QuickReplySender owner = (QuickReplySender) arg0;
                ArrayList alertDialogs = (ArrayList) arg1;
                TLRPC.TL_messages_sendQuickReplyMessages req = (TLRPC.TL_messages_sendQuickReplyMessages) arg2;
                // Both response and error are forwarded here, together with the original request
                // object.
                AndroidUtilities.runOnUIThread(new bf.ScreenReplyTask(owner, response, alertDialogs, req, error));
            }
            case 5 -> {
                ThemeUploadEditor owner = (ThemeUploadEditor) arg0;
                SavingThemeFile finalFile = (SavingThemeFile) arg1;
                TLRPC.TL_theme oldTheme = (TLRPC.TL_theme) arg2;
                AndroidUtilities.runOnUIThread(new ResponseTask(response, owner, finalFile, oldTheme, 20));
            }
            case 6 -> {
                MasksList masks = (MasksList) arg0;
                w1_2 dialogs[] = (w1_2[]) arg1;
                l8.MasksAdapter adapter = (l8.MasksAdapter) arg2;
                // Cases 6 and 7 forward the response but not the error.
                AndroidUtilities.runOnUIThread(new kh_2(masks, dialogs, response, adapter, 11));
            }
            case 7 -> {
                StickerList owner = (StickerList) arg0;
                TLRPC.TL_messages_getStickers req = (TLRPC.TL_messages_getStickers) arg1;
                Runnable copy = (Runnable) arg2;
                AndroidUtilities.runOnUIThread(new kh_2(owner, req, response, copy, 12));
            }
            case 8 -> {
                FaqScreen owner = (FaqScreen) arg0;
                org.telegram.ui.ActionBar.j2_2 progressDialog = (org.telegram.ui.ActionBar.j2_2) arg1;
                ArrayList newFaqArray = (ArrayList) arg2;
                // As in case 3, the outcome is not passed on: the task gets only the screen, the
                // dialog and the list.
                AndroidUtilities.runOnUIThread(new FaqReloadTask(owner, progressDialog, newFaqArray, 5));
            }
            case 9 -> {
                yg.ActionScreen owner = (yg.ActionScreen) arg0;
                o6_2 finalRunnable = (o6_2) arg1;
                Runnable callback = (Runnable) arg2;
                // Only the error is forwarded; the response is dropped.
                AndroidUtilities.runOnUIThread(new kh_2(error, owner, finalRunnable, callback));
            }
            case 10 -> {
                CodeCheckScreen owner = (CodeCheckScreen) arg0;
                String code = (String) arg1;
                TextView visibleToast = (TextView) arg2;
                AndroidUtilities.runOnUIThread(new bf.ScreenReplyTask(owner, code, error, response, visibleToast, 18));
            }
            case 11 -> {
                BirthdayEditor owner = (BirthdayEditor) arg0;
                TLRPC.UserFull currentUserFull = (TLRPC.UserFull) arg1;
                TL_account.TL_birthday newBirthday = (TL_account.TL_birthday) arg2;
                AndroidUtilities.runOnUIThread(new bf.ScreenReplyTask(owner, response, currentUserFull, newBirthday, error, 19));
            }
            case 12 -> {
                org.telegram.ui.web.x0_2 owner = (org.telegram.ui.web.x0_2) arg0;
                String type = (String) arg1;
                TLRPC.TL_inputInvoiceSlug invoiceSlug = (TLRPC.TL_inputInvoiceSlug) arg2;
                // Cases 12 and 13 build the same task type with different argument lists. The
                // constructor overload picked by the static argument types decides which handling
                // follows.
                AndroidUtilities.runOnUIThread(new org.telegram.ui.web.v(owner, error, type, invoiceSlug, response));
            }
            case 13 -> {
                org.telegram.ui.web.x0_2 owner = (org.telegram.ui.web.x0_2) arg0;
                String addressName[] = (String[]) arg1;
                w1_2 progressDialog = (w1_2) arg2;
                AndroidUtilities.runOnUIThread(new org.telegram.ui.web.v(owner, response, addressName, error, progressDialog));
            }
            case 14 -> {
                ObjectCallback firstTarget = (ObjectCallback) arg0;
                MessagesController controller = (MessagesController) arg1;
                ObjectCallback secondTarget = (ObjectCallback) arg2;
                // Cases 14, 15, 17 and 18 all build vb0, differing in argument types, argument
                // order and the trailing number.
                AndroidUtilities.runOnUIThread(new vb0(error, firstTarget, response, controller, secondTarget, 27));
            }
            case 15 -> {
                MessagesController controller = (MessagesController) arg0;
                u1_2 callback = (u1_2) arg1;
                pf.ListenedChannel listenMessageChannel = (pf.ListenedChannel) arg2;
                AndroidUtilities.runOnUIThread(new vb0(response, controller, callback, listenMessageChannel, error, 28));
            }
            case 16 -> {
                pf.x_2 __this = (pf.x_2) arg0;
                MessagesController controller = (MessagesController) arg1;
                pf.NextStep next = (pf.NextStep) arg2;
                // The error is checked first, so a call that carries both an error and a response
                // never applies the updates. When both are null, nothing is posted.
                if (error != null) {
                    AndroidUtilities.runOnUIThread(new ErrorReplyTask(21, __this, error));
                } else if (response != null) {
                    // Updates are applied on the calling thread before the next step is queued. A
                    // response that is not TLRPC.Updates throws ClassCastException here.
                    controller.processUpdates(((TLRPC.Updates) response), false);
                    AndroidUtilities.runOnUIThread(new pf.NextStepRunner(next, 0));
                }
            }
            case 17 -> {
                org.telegram.messenger.GroupCallExit exitCall = (org.telegram.messenger.GroupCallExit) arg0;
                MessagesController controller = (MessagesController) arg1;
                org.telegram.messenger.GroupCallInviteDialog getInviteDialog = (org.telegram.messenger.GroupCallInviteDialog) arg2;
                AndroidUtilities.runOnUIThread(new vb0(error, exitCall, response, controller, getInviteDialog, 26));
            }
            case 18 -> {
                pf.ProfileBirthdayEditor finalName = (pf.ProfileBirthdayEditor) arg0;
                TLRPC.UserFull userFull = (TLRPC.UserFull) arg1;
                TL_account.TL_birthday newDay = (TL_account.TL_birthday) arg2;
                AndroidUtilities.runOnUIThread(new vb0(finalName, response, userFull, newDay, error, 29));
            }
            case 19 -> {
                sg.h4_2 dialogActions = (sg.h4_2) arg0;
                TLRPC.TL_inputStorePaymentGiftPremium payload = (TLRPC.TL_inputStorePaymentGiftPremium) arg1;
                TLRPC.TL_payments_canPurchaseStore req = (TLRPC.TL_payments_canPurchaseStore) arg2;
                AndroidUtilities.runOnUIThread(new sg.y3_2(dialogActions, response, payload, error, req, 0));
            }
            case 20 -> {
                StarGiftScreen screen = (StarGiftScreen) arg0;
                TLRPC.TL_messageActionStarGift gift = (TLRPC.TL_messageActionStarGift) arg1;
                w1_2 dialog0 = (w1_2) arg2;
                MessageObject upgradeMsg = null;
                // Any other response type, null included, leaves upgradeMsg null and ends in
                // DismissDialogTask.
                if (response instanceof TLRPC.messages_Messages) {
                    var res = (TLRPC.messages_Messages) response;
                    // Users and chats go into the controller of the screen's account before the
                    // messages are scanned.
                    MessagesController.getInstance(screen.currentAccount).putUsers(res.users, false);
                    MessagesController.getInstance(screen.currentAccount).putChats(res.chats, false);
                    for (int i = 0; i < res.messages.size(); ++i) {
                        TLRPC.Message msg = res.messages.get(i);
                        // Null entries and empty placeholders are skipped, and the first message
                        // whose id equals upgrade_msg_id wins. For ids [40, empty, 42] with
                        // upgrade_msg_id 42, the third entry is used and the loop stops.
                        if (msg == null || msg instanceof TLRPC.TL_messageEmpty) continue;
                        if (msg.id == gift.upgrade_msg_id) {
                            upgradeMsg = new MessageObject(screen.currentAccount, msg, false, false);
                            upgradeMsg.markLayoutGenerated();
                            break;
                        }
                    }
                }
                if (upgradeMsg != null) {
                    AndroidUtilities.runOnUIThread(new StarGiftReplyTask(screen, dialog0, upgradeMsg, 5));
                } else {
                    AndroidUtilities.runOnUIThread(new DismissDialogTask(dialog0, 3));
                }
            }
            case 21 -> {
                StarGiftScreen screen = (StarGiftScreen) arg0;
                ne.GiftScreen sendGiftsFragment = (ne.GiftScreen) arg1;
                TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) arg2;
                // Order matters here. An Updates response wins even if an error is also set. The
                // resale-delay prefix is checked before the generic error branch. A response that
                // is not Updates, arriving with a null error, posts nothing.
                if (response instanceof TLRPC.Updates) {
                    MessagesController.getInstance(screen.currentAccount).processUpdates(((TLRPC.Updates) response), false);
                    AndroidUtilities.runOnUIThread(new StarGiftReplyTask(screen, sendGiftsFragment, gift, 0));
                } else if (error != null && error.text.startsWith("STARGIFT_RESELL_TOO_EARLY_")) {
                    // The prefix is 26 characters long, so substring(26) keeps only the trailing
                    // number: a text ending in _3600 yields 3600. A non-numeric suffix makes
                    // Long.parseLong throw NumberFormatException here, before any task is posted.
                    long waitSeconds = Long.parseLong(error.text.substring(26));
                    AndroidUtilities.runOnUIThread(new ResellWaitTask(screen, sendGiftsFragment, waitSeconds, 24));
                } else if (error != null) {
                    AndroidUtilities.runOnUIThread(new StarGiftReplyTask(screen, sendGiftsFragment, error, 1));
                }
            }
            case 22 -> {
                StarsInvoiceSheet owner = (StarsInvoiceSheet) arg0;
                k30 finalAmount = (k30) arg1;
                TLRPC.TL_inputInvoiceStars finalInvoice = (TLRPC.TL_inputInvoiceStars) arg2;
                // Cases 22 to 24 differ only in the type of arg1 and the trailing number given to
                // sg.y3_2. All three forward both error and response.
                AndroidUtilities.runOnUIThread(new sg.y3_2(owner, error, finalAmount, response, finalInvoice, 5));
            }
            case 23 -> {
                StarsInvoiceSheet owner = (StarsInvoiceSheet) arg0;
                b0_2 finalLang = (b0_2) arg1;
                TLRPC.TL_inputInvoiceStars newInvoice = (TLRPC.TL_inputInvoiceStars) arg2;
                AndroidUtilities.runOnUIThread(new sg.y3_2(owner, error, finalLang, response, newInvoice, 8));
            }
            case 24 -> {
                StarsInvoiceSheet owner = (StarsInvoiceSheet) arg0;
                i70 finalLang = (i70) arg1;
                TLRPC.TL_inputInvoiceStars finalInvoice = (TLRPC.TL_inputInvoiceStars) arg2;
                AndroidUtilities.runOnUIThread(new sg.y3_2(owner, error, finalLang, response, finalInvoice, 2));
            }
            case 25 -> {
                wg.StoryViewer owner = (wg.StoryViewer) arg0;
                TL_stories.StoryItem item = (TL_stories.StoryItem) arg1;
                ObjectCallback callback = (ObjectCallback) arg2;
                // The error is not forwarded; the task receives only the response.
                AndroidUtilities.runOnUIThread(new StoryResponseTask(owner, response, item, callback, 25));
            }
            default -> {
                // Every opcode without its own case lands here, so an unmatched opcode casts arg0
                // to u6_2 and fails if it is anything else.
                u6_2 __this = (u6_2) arg0;
                w1_2 badgeDialog = (w1_2) arg1;
                TL_phone.getGroupCallStreamRtmpUrl getGroupCallStreamRtmpUrl = (TL_phone.getGroupCallStreamRtmpUrl) arg2;
                AndroidUtilities.runOnUIThread(new sg.y3_2(__this, badgeDialog, response, getGroupCallStreamRtmpUrl, error));
            }
        }
    }

}

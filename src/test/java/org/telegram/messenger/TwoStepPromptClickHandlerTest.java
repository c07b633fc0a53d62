/*
 * Drives a bot button that needs the two-step password. The click handler opens a two-step
 * verification screen of type 0, and a local password server answers its password request. A
 * submit before the password is typed shows an error; after the correct password is typed, the app
 * sends a bot callback request whose SRP check the server accepts and which carries the message
 * id, the bot's peer and the button data.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.PasswordServer;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.TwoStepVerificationActivity;

@RunWith(RobolectricTestRunner.class)
public class TwoStepPromptClickHandlerTest {

    @Test
    public void anyButtonOpensTwoStepVerificationWhichPressesTheBotButtonWithTheSrpCheck() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ChatActivity chat = new ChatActivity(new Bundle());
        launch.presentFragment(chat);
        TL_keyboard.KeyboardButtonProto button = new TL_keyboard.KeyboardButtonProto();
        button.data = new byte[]{1, 2};
        MessageObject message = new MessageObject(51, StorageKit.message(33, 66, 0, 1, "bot"), false, false);

        // Button index 1 is passed and no dialog; the screen opened is the same for any button.
        new TwoStepPromptClickHandler(AccountController.getInstance(51), true, message, button, chat).onClick(null, 1);
        TwoStepVerificationActivity twoStep = (TwoStepVerificationActivity) LaunchActivity.getLastFragment();
        assertEquals(0, twoStep.type);

        PasswordServer server = new PasswordServer("pw");
        // Answers the screen's password request locally, so the later SRP check can be verified
        // against the same server.
        ConnectionsManager.getInstance(twoStep.currentAccount).registerAnswer(TL_account.getPassword.class, server::answer);
        // Action 6 is IME_ACTION_DONE; with no text typed yet the field shows an error instead of
        // sending anything.
        twoStep.passwordField.onEditorAction(6);
        assertNotNull(twoStep.passwordField.getError());
        twoStep.passwordField.setText("pw");
        twoStep.passwordField.onEditorAction(6);
        java.util.List<?> requests = ConnectionsManager.getInstance(51).sentRequests;
        // The callback request appears only after work on the stage and global queues, so both are
        // drained until a request is sent or 30 seconds pass.
        for (long end = System.currentTimeMillis() + 30000; requests.isEmpty() && System.currentTimeMillis() < end; ) {
            KeyLogServer.drain(Utilities.stageQueue);
            KeyLogServer.drain(Utilities.globalQueue);
        }
        TLRPC.TL_messages_getBotCallbackAnswer sent = (TLRPC.TL_messages_getBotCallbackAnswer) requests.get(0);
        // The server accepts the SRP answer derived from "pw", which shows the callback request
        // was built from the typed password.
        assertTrue(server.check(sent.password));
        assertEquals(33, sent.msg_id);
        assertEquals(66, sent.peer.user_id);
        assertArrayEquals(button.data, sent.data);
    }
}

package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.TwoStepVerificationActivity;

@RunWith(RobolectricTestRunner.class)
public class TwoStepPromptClickHandlerTest {

    @Test
    public void anyButtonOpensTwoStepVerificationWhichThenPressesTheBotButton() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ChatActivity chat = new ChatActivity(new Bundle());
        launch.presentFragment(chat);
        TL_keyboard.KeyboardButtonProto button = new TL_keyboard.KeyboardButtonProto();
        button.data = new byte[]{1, 2};
        MessageObject message = new MessageObject(51, StorageKit.message(33, 66, 0, 1, "bot"), false, false);

        new TwoStepPromptClickHandler(AccountController.getInstance(51), true, message, button, chat).onClick(null, 1);
        TwoStepVerificationActivity twoStep = (TwoStepVerificationActivity) LaunchActivity.getLastFragment();
        assertEquals(0, twoStep.type);

        twoStep.delegate.onPasswordChecked(new TLRPC.TL_inputCheckPasswordSRP());
        TLRPC.TL_messages_getBotCallbackAnswer sent = (TLRPC.TL_messages_getBotCallbackAnswer) ConnectionsManager.getInstance(51).sentRequests.get(0);
        assertEquals(33, sent.msg_id);
        assertEquals(66, sent.peer.user_id);
        assertArrayEquals(button.data, sent.data);
    }
}

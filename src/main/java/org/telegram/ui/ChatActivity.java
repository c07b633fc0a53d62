package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A chat screen; its arguments name the chat (user_id, chat_id). */
public class ChatActivity extends BaseFragment {

    public final Bundle arguments;

    public ChatActivity(Bundle args) {
        arguments = args;
    }
}

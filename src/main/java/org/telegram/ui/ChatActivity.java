package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A chat screen; its arguments name the chat (user_id, chat_id). */
public class ChatActivity extends BaseFragment {

    public final Bundle arguments;

    public ChatActivity(Bundle args) {
        arguments = args;
    }

    private Runnable onFullyVisible;

    public static ChatActivity forDialog(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId > 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        return new ChatActivity(args);
    }

    /** Runs the action once the chat's view is attached to the window. */
    public void whenFullyVisible(Runnable action) {
        onFullyVisible = action;
    }

    @Override
    public android.view.View createView(android.content.Context context) {
        android.view.View view = super.createView(context);
        if (onFullyVisible != null) {
            view.post(onFullyVisible);
        }
        return view;
    }
}

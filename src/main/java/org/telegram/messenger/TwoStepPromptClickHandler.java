/*
 * Handles a button click on a dialog by opening a TwoStepVerificationActivity on top of the chat
 * fragment. The click ignores which dialog and button were pressed; all it needs comes from the
 * constructor. The new activity's delegate is a TwoStepPromptFragmentFactory built from the stored
 * message, controller, keyboard button, chat fragment, flag and the activity itself.
 */
package org.telegram.messenger;

import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.ActionBar.DialogButtonClickListener;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.TwoStepVerificationActivity;

public final class TwoStepPromptClickHandler implements DialogButtonClickListener {
    public final AccountController fragment;
    public final MessageObject message;
    public final boolean flag;
    public final TL_keyboard.KeyboardButtonProto button;
    public final ChatActivity parentFragment;

    public TwoStepPromptClickHandler(AccountController fragment, boolean flag, MessageObject message, TL_keyboard.KeyboardButtonProto button, ChatActivity parentFragment) {
        this.fragment = fragment;
        this.flag = flag;
        this.message = message;
        this.button = button;
        this.parentFragment = parentFragment;
    }

    @Override
    public void onClick(ActionDialog dialog, int which) {
        TwoStepVerificationActivity activity = new TwoStepVerificationActivity();
        TwoStepPromptFragmentFactory factory = new TwoStepPromptFragmentFactory(
                message,
                fragment,
                button,
                parentFragment,
                activity,
                flag);
        // type and delegate are set before presentFragment, so the activity has both when it is
        // shown.
        activity.type = 0;
        activity.delegate = factory;
        parentFragment.presentFragment(activity);
    }
}

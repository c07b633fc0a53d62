package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A user's profile screen; its arguments name the user (user_id).
 */
public final class ProfileActivity extends BaseFragment {

    public final Bundle arguments;

    public ProfileActivity(Bundle arguments, Object sharedMediaPreloader) {
        this.arguments = arguments;
    }
}

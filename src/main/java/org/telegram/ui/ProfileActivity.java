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

    /** Keeps the item at the top item's line, moved by the scroll offset times the parallax. */
    public static void handleItemPosition(ProfileActivity profile, android.content.Context context, long id, android.view.View anchor, int topItemY, float offset, float parallaxY) {
        anchor.setTranslationY(topItemY + offset * parallaxY);
    }
}

package org.telegram.ui.Stories;

import android.content.Context;
import android.view.View;

/** The stories ring around a profile's photo. */
public class ProfileStoriesView extends View {

    public ProfileStoriesView(Context context) {
        super(context);
    }
}

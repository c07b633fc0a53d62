package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;

/** The attachment picker sheet: its filter, whether it picks a location only, its buttons row and delegate. */
public final class AttachAlert extends Dialog {
    public final BaseFragment fragment;
    public final Object resourceProvider;
    public va.TaggedFilter itemFilter;
    public boolean locationOnly;
    public final View buttonsView;
    public Object delegate;

    public AttachAlert(Activity activity, BaseFragment fragment, boolean a, boolean b, boolean c, Object resourceProvider) {
        super(activity);
        this.fragment = fragment;
        this.resourceProvider = resourceProvider;
        buttonsView = new View(activity);
    }

    public void init() {
        setContentView(buttonsView);
    }

    public ChatAttachAlertPhotoLayout photoLayout = new ChatAttachAlertPhotoLayout();
}

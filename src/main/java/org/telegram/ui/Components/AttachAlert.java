package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.twobytes.android.R;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The attachment picker sheet: its filter, whether it picks a location only, its buttons row and
 * delegate. The location-only sheet takes a place's latitude and longitude, and its pick button
 * hands the place to the delegate.
 */
public final class AttachAlert extends Dialog {
    public final BaseFragment fragment;
    public final Object resourceProvider;
    public va.TaggedFilter itemFilter;
    public boolean locationOnly;
    public final View buttonsView;
    public Object delegate;
    public EditText latitudeField;
    public EditText longitudeField;
    public ImageView pickButton;

    /** Told the place that the location-only sheet picked. */
    public interface LocationDelegate {
        void didSelectLocation(TLRPC.GeoPoint place);
    }

    public AttachAlert(Activity activity, BaseFragment fragment, boolean a, boolean b, boolean c, Object resourceProvider) {
        super(activity);
        this.fragment = fragment;
        this.resourceProvider = resourceProvider;
        buttonsView = new View(activity);
    }

    public void init() {
        if (!locationOnly) {
            setContentView(buttonsView);
            return;
        }
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        latitudeField = new EditText(getContext());
        longitudeField = new EditText(getContext());
        pickButton = new ImageView(getContext());
        pickButton.setImageResource(R.drawable.msg_location);
        pickButton.setOnClickListener(v -> pickLocation());
        for (View view : new View[]{latitudeField, longitudeField, pickButton, buttonsView}) {
            layout.addView(view);
        }
        latitudeField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        longitudeField.setInputType(latitudeField.getInputType());
        setContentView(layout);
    }

    /** Hands the typed place to the delegate and closes; a field that is no number picks nothing. */
    public void pickLocation() {
        TLRPC.GeoPoint place = new TLRPC.GeoPoint();
        try {
            place.lat = Double.parseDouble(latitudeField.getText().toString());
            place._long = Double.parseDouble(longitudeField.getText().toString());
        }
        catch (NumberFormatException e) {
            return;
        }
        ((LocationDelegate) delegate).didSelectLocation(place);
        dismiss();
    }

    public ChatAttachAlertPhotoLayout photoLayout = new ChatAttachAlertPhotoLayout();
}

package app.dispatch2;

import android.widget.EditText;
import org.telegram.tgnet.TLRPC;

/**
 * Edits the business location: a geo point and an address.
 */
public final class LocationSettingsFragment {
    public TLRPC.GeoPoint geo;
    public String address;
    public boolean addressAutoFilled;
    public boolean ignoreTextChange;
    public EditText addressEdit;
    public final LocationSettingsFragment fragment = this;
    public final ListAdapter listAdapter = new ListAdapter();
    public int locationCellUpdates;
    public boolean doneShown;

    public void updateLocationCell() {
        locationCellUpdates++;
    }

    /** Shows the done button when a location is set. */
    public void checkDone(boolean animated) {
        doneShown = geo != null;
    }

    /** The list's rows. */
    public static final class ListAdapter {
        public int updates;

        public void update(boolean animated) {
            updates++;
        }
    }
}

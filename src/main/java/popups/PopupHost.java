package popups;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.ui.web.PermissionHelper;

/**
 * Shows popup menus over a page: the item (each element of a list) as a row at the anchor; a picked
 * row closes the popup and reaches the page as the key's event.
 */
public final class PopupHost {
    public final PermissionHelper page;
    /** The popup last opened. */
    public PopupWindow shownPopup;

    public PopupHost(PermissionHelper page) {
        this.page = page;
    }

    public void showPopup(Object parent, Object key, Object item, View anchor, float x, float y, PopupOptions options,
                          boolean z, boolean z2, boolean z3, boolean z4) {
        LinearLayout rows = new LinearLayout(anchor.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        PopupWindow popup = new PopupWindow(rows, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        for (Object entry : item instanceof java.util.List ? (java.util.List<?>) item : java.util.Collections.singletonList(item)) {
            TextView row = new TextView(anchor.getContext());
            row.setText(String.valueOf(entry));
            row.setOnClickListener(v -> {
                popup.dismiss();
                try {
                    page.sendEvent(String.valueOf(key), new org.json.JSONObject().put("item", String.valueOf(entry)));
                } catch (org.json.JSONException e) {
                    org.telegram.messenger.AppLog.logException(e);
                }
            });
            rows.addView(row);
        }
        popup.showAsDropDown(anchor, (int) x, (int) y);
        shownPopup = popup;
    }
}

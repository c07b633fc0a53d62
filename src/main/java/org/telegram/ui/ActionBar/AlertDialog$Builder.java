/*
 * Wraps one ActionDialog created by the constructor. Each setter writes straight into that dialog,
 * and show displays and returns that same instance.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Builds an ActionDialog; setItems fills it with a list whose picks go to the listener. */
public final class AlertDialog$Builder {
    public final ActionDialog dialog;

    public AlertDialog$Builder(Context context) {
        dialog = new ActionDialog(context);
    }

    public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        ListView list = new ListView(dialog.getContext());
        list.setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_1, items));
        // The pick is passed as its zero-based row position, then the dialog closes; the listener
        // runs first, so it still sees the dialog open.
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onClick(dialog, position);
            dialog.dismiss();
        });
        dialog.setContentView(list);
    }

    /**
     * type and resources are ignored; this only delegates to the context constructor.
     */
    public AlertDialog$Builder(int type, Context context, ThemeResources resources) {
        this(context);
    }

    /**
     * Only stores text and listener on the dialog; nothing here adds a button view.
     */
    public void setPositiveButton(String text, DialogButtonClickListener listener) {
        dialog.positiveText = text;
        dialog.positiveListener = listener;
    }

    public void setNegativeButton(String text, DialogButtonClickListener listener) {
        dialog.negativeText = text;
        dialog.negativeListener = listener;
    }

    public void setOnDismiss(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public ActionDialog show() {
        dialog.show();
        return dialog;
    }
}

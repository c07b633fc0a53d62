package dialogs;

import android.content.Context;

import org.telegram.ui.ActionBar.AccountSheet;

/** The sheet of a star gift. */
public final class StarGiftSheet extends AccountSheet {

    public StarGiftSheet(Context context, int currentAccount) {
        super(context, currentAccount);
    }
}

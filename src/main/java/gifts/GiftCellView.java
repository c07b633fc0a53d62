package gifts;

import android.content.Context;
import android.view.View;

/**
 * One gift in a gift list.
 */
public final class GiftCellView extends View {

    public GiftCellView(Context context) {
        super(context);
    }
}

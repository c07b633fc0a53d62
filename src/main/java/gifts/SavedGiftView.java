/*
 * A frame layout whose one child, created in the constructor, is a plain view exposed as
 * saveButton.
 */
package gifts;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A saved gift with its save button.
 */
public final class SavedGiftView extends FrameLayout {

    public final View saveButton;

    public SavedGiftView(Context context) {
        super(context);
        saveButton = new View(context);
        addView(saveButton);
    }
}

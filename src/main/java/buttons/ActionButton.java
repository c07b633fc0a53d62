/*
 * A centred-text button whose background is built only in applyStyle. The filled kind gets a solid
 * blue fill with white text, and the other kind gets a one-dp blue outline with blue text. Call
 * setRoundRadius before applyStyle, or the corners stay square.
 */
package buttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarFragment;

/** A rounded button, filled or outlined. */
public class ActionButton extends TextView {
    public final boolean filled;
    /**
     * Kept in dp and converted to pixels only in applyStyle, so a later change needs another
     * applyStyle.
     */
    public int roundRadius;

    public ActionButton(Context context, ActionBarFragment resourcesProvider, boolean filled) {
        super(context);
        this.filled = filled;
        setGravity(Gravity.CENTER);
    }

    /** Corner radius in dp. */
    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    /** Sets the rounded background of the button's kind. */
    public void applyStyle() {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.dp(roundRadius));
        if (filled) {
            background.setColor(0xff3390ec);
            setTextColor(0xffffffff);
        } else {
            // The outline width is also converted from dp.
            background.setStroke(AndroidUtilities.dp(1), 0xff3390ec);
            setTextColor(0xff3390ec);
        }
        setBackground(background);
    }
}

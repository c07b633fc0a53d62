/*
 * Ties a text button's enabled state to a loading flag.
 */
package views;

import android.content.Context;
import android.widget.TextView;

/** A button that is disabled while loading. */
public final class LoadingButton extends TextView {

    public boolean loading;

    public LoadingButton(Context context) {
        super(context);
    }

    /**
     * Each call sets enabled to the opposite of loading, so setLoading(true) disables the button.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        setEnabled(!loading);
    }
}

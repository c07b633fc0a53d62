/*
 * A TextView whose command is just the text it shows.
 */
package app.dispatch;

import android.content.Context;
import android.widget.TextView;

/** A bot command row. */
public class CommandView extends TextView {
    public CommandView(Context context) { super(context); }

    /**
     * Reads the text on each call, so it follows later setText calls.
     */
    public String getCommand() { return getText().toString(); }
}

/*
 * A plain View subclass with only the context constructor.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;

public class ContactRow extends View {

    public ContactRow(Context context) {
        super(context);
    }
}

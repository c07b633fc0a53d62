/*
 * A plain View subclass with only the context constructor.
 */
package app.dispatch4;

import android.content.Context;
import android.view.View;

public class ContactButton extends View {

    public ContactButton(Context context) {
        super(context);
    }
}

/*
 * Builds one dialog around a single-line text field on the first show call and reuses both
 * afterwards, only replacing the field's text and the remembered link. An editor action on the
 * field closes the dialog and passes the latest link and the field's current text to the listener.
 */
package m;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** The link editing sheet: a field with the link's address; done hands the address on to the listener. */
public final class ReleasableState {
    public final app.tasks.TaggedListener listener;
    public final Object resourceProvider;
    public Dialog sheet;
    public EditText field;
    public eh.LinkTarget link;

    public ReleasableState(app.tasks.TaggedListener listener, Object resourceProvider) {
        this.listener = listener;
        this.resourceProvider = resourceProvider;
    }

    public void show(eh.LinkTarget link, String text) {
        this.link = link;
        // The context comes from the first link's cell; later calls keep that same dialog.
        if (sheet == null) {
            Context context = link.cell.getContext();
            field = new EditText(context);
            field.setSingleLine(true);
            field.setImeOptions(EditorInfo.IME_ACTION_DONE);
            field.setOnEditorActionListener((view, action, event) -> {
                sheet.dismiss();
                listener.onLinkEdited(this.link, field.getText().toString());
                return true;
            });
            sheet = new Dialog(context);
            sheet.setContentView(field);
        }
        field.setText(text);
        sheet.show();
    }
}

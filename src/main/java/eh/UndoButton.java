package eh;

import android.content.Context;
import android.view.View;

public final class UndoButton extends View {
    public boolean available;

    public UndoButton(Context context) {
        super(context);
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}

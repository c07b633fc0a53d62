package chats;

import android.content.Context;
import android.view.View;

/** One chat row of a chat list. */
public final class ChatRow extends View {
    public ChatRow(Context context) {
        super(context);
    }
}

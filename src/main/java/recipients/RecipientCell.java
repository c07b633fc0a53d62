/*
 * A view row that keeps the user and the chat passed to its constructor and returns them through
 * its getters. Neither value is checked.
 */
package recipients;

import android.content.Context;
import android.view.View;

import org.telegram.tgnet.TLRPC;

/**
 * A row for a user or a chat.
 */
public final class RecipientCell extends View {

    public final TLRPC.User user;
    public final TLRPC.Chat chat;

    public RecipientCell(Context context, TLRPC.User user, TLRPC.Chat chat) {
        super(context);
        this.user = user;
        this.chat = chat;
    }

    public TLRPC.User getUser() {
        return user;
    }

    public TLRPC.Chat getChat() {
        return chat;
    }
}

package chats;

import android.content.Context;
import android.widget.TextView;

import org.telegram.tgnet.TLRPC;

/** One chat row of a chat list: it shows the chat's title. */
public final class ChatRow extends TextView {
    public final TLRPC.Chat chat;

    public ChatRow(Context context, TLRPC.Chat chat) {
        super(context);
        this.chat = chat;
        setText(chat.title);
    }
}

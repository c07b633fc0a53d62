package messaging;

import android.content.Context;

public class MessagingClient {
    public Context context;
}

package messaging;

import android.os.IBinder;

public final class MessagingServiceProxy {
    public IBinder remote;
}

package callbacks;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;
import messaging.MessagingClient;

/** The binder the cloud-messaging service answers a call on. */
public final class ResultBinder extends Binder {
    public final MessagingClient client;
    public final TaskCompletionSource source;

    public ResultBinder(MessagingClient client, TaskCompletionSource source) {
        this.client = client;
        this.source = source;
    }
}

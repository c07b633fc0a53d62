package callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import messaging.MessagingClient;
import tasks.AnswerBinder;

/** The binder the cloud-messaging service answers a call on. */
public final class ResultBinder extends AnswerBinder {
    public final MessagingClient client;

    public ResultBinder(MessagingClient client, TaskCompletionSource source) {
        super(source);
        this.client = client;
    }
}

package app.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A push intent being processed, finished through its task source.
 */
public final class FirebaseIntentTask {

    public final Intent intent;
    public final TaskCompletionSource<Void> source = new TaskCompletionSource<>();

    public FirebaseIntentTask(Intent intent) {
        this.intent = intent;
    }
}

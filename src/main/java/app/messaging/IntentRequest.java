package app.messaging;

import android.content.Intent;

/**
 * An intent handed to the bound messaging service, finished once handled.
 */
public final class IntentRequest {
    public Intent finishedWith;
    public boolean finished;

    public void finish(Intent intent) {
        finishedWith = intent;
        finished = true;
    }
}

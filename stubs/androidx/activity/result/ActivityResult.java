package androidx.activity.result;

import android.content.Intent;

/** Stands for androidx's ActivityResult: a the result code, b the data. */
public final class ActivityResult {
    public final int a;
    public final Intent b;

    public ActivityResult(int a, Intent b) {
        this.a = a;
        this.b = b;
    }
}

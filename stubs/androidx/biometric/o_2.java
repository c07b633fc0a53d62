package androidx.biometric;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Stand-in for androidx.biometric's Executor that runs each task on its Handler's thread. */
public final class o_2 implements Executor {
    public final Handler a;

    public o_2(Handler handler) {
        a = handler;
    }

    @Override
    public void execute(Runnable r) {
        a.post(r);
    }
}

package a3;

/** Hands a font request's failure reason to the callback. */
public final class TypefaceFailedTask implements Runnable {
    public final ua.c_2 callback;
    public final int reason;

    public TypefaceFailedTask(ua.c_2 callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.b(reason);
    }
}

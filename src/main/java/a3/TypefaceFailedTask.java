package a3;

/** Hands a font request's failure reason to the callback. */
public final class TypefaceFailedTask implements Runnable {
    public final ua.FontCallback callback;
    public final int reason;

    public TypefaceFailedTask(ua.FontCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.b(reason);
    }
}

package b3;

/** Whether loads may still complete; read and written under LOCK. */
public final class LoadGuard {
    public static final Object LOCK = new Object();
    public static boolean active = true;
}

package androidx.lifecycle;

/**
 * Stand-in for androidx.lifecycle's process lifecycle owner: a counts the
 * started activities, b the resumed ones, c and d say that pause and stop were sent, f takes the
 * events.
 */
public final class e0_2 {

    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final LifecycleRegistry f = new LifecycleRegistry();
}

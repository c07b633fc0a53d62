package androidx.fragment.app;

/** Stands for androidx FragmentManager's launched-IntentSender record: who launched it and its request code. */
public final class y_2 {
    public final String a;
    public final int b;

    public y_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}

package androidx.fragment.app;

/** Stands for androidx's fragment host callbacks: d, its fragment manager. */
public final class o_2 {
    public final FragmentManager d;

    public o_2(FragmentManager d) {
        this.d = d;
    }
}

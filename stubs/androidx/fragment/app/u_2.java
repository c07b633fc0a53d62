package androidx.fragment.app;

/**
 * Stands for an androidx.fragment menu-provider entry: a is the provider, told when the menu
 * closes (s) and asked whether it took an item click (o).
 */
public final class u_2 {
    public final Provider a;

    public u_2(Provider a) {
        this.a = a;
    }

    /** A menu provider. */
    public interface Provider {
        void s();

        boolean o();
    }
}

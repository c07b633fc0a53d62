package mf;

/** A screen with modes d1, a popup C0 and a hideable view V0. */
public class q0_2 {
    public Object C0;
    public Hideable V0;
    public Pager p0;
    public boolean U0;
    public Tabs d1;
    public lf.h mode;

    /** Shows the popup (null closes it). */
    public void r0(Object popup, boolean animated) {
        C0 = popup;
    }

    public void m(lf.h mode) {
        this.mode = mode;
    }

    public interface Hideable {
        void setViewHidden(boolean hidden);
    }

    public interface Tabs {
        void b(int tab);
    }

    public static final class Pager {
        public Scroll a;
    }

    public interface Scroll {
        void w();
    }
}

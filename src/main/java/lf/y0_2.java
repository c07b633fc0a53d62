package lf;

/** Callbacks of the ar0 screen: hide, show, redraw, back press, reset. */
public interface y0_2 {
    void Y();

    void N();

    void l();

    boolean t();

    void s();
}

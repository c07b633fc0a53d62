package mf;

/** A sheet that can be closed and gives its tracker. */
public interface ClosableSheet {
    void dismissSheet();

    SheetTracker getTracker();
}

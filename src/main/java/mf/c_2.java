package mf;

/** A sheet that can be closed and gives its tracker. */
public interface c_2 {
    void dismissSheet();

    j_2 getTracker();
}

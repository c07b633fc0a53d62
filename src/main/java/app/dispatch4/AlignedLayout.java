package app.dispatch4;

import org.telegram.messenger.AppLog;

/** A layout that aligns its child alignIndex (-1: none) through its aligner. */
public class AlignedLayout {

    public interface Aligner {
        void apply();
    }

    public Aligner aligner;
    public int alignIndex = -1;

    public void trace(String event) {
        AppLog.debug("AlignedLayout " + event + " " + alignIndex);
    }
}

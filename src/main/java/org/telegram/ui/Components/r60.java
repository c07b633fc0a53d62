package org.telegram.ui.Components;

/** The chat's notification popup; u() closes it. */
public class r60 {
    public boolean closed;

    public void u() {
        closed = true;
    }
}

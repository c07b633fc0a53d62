package org.telegram.ui.web;

/** A step that ActionRunnable runs. */
public interface UpdateTask {
    void update();
}

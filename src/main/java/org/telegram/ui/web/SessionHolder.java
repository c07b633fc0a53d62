package org.telegram.ui.web;

/** Holds a web app's session; ActionRunnable act 15 closes that session. */
public final class SessionHolder {
    public Object session;
}

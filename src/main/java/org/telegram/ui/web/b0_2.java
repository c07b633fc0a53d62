package org.telegram.ui.web;

/** Holds a web app's session in b; ActionRunnable act 15 closes that session. */
public final class b0_2 {
    public Object b;
}

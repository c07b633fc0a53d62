package org.telegram.ui.web;

/** Holds the web-app session a posted close acts on. */
public final class b0_2 {
    public final Object b;

    public b0_2(Object session) {
        this.b = session;
    }
}

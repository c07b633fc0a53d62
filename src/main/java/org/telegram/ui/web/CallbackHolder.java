package org.telegram.ui.web;

/**
 * Holds the object that a posted callback acts on.
 */
public final class CallbackHolder {

    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}

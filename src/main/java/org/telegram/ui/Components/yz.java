package org.telegram.ui.Components;

/**
 * The FAQ screen.
 */
public final class yz {

    public java.util.ArrayList<?> faq;
}

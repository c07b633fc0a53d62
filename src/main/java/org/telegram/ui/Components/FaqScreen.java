package org.telegram.ui.Components;

/**
 * The FAQ screen.
 */
public final class FaqScreen {

    public java.util.ArrayList<?> faq;
}

package org.telegram.ui.Components;

/**
 * A reference to a value that is set later.
 */
public final class ValueRef {

    public Object value;
}

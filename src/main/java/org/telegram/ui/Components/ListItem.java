package org.telegram.ui.Components;

/** One row of a list: its value and the extra data its view shows. */
public final class ListItem {
    public Object value;
    public Object extra;
}

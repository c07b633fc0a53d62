package org.telegram.ui.Components;

/** A web media item's row: its status view and whether it is on screen. */
public final class WebItemView {
    public StatusView statusView;
    public boolean visible;
}

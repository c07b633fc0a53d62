package org.telegram.ui.web;

import org.telegram.ui.Components.WebItemView;

/** A web media item's duration and position, and the view that shows them. */
public final class WebItemState {
    public long duration;
    public long position;
    public WebItemView view;
}

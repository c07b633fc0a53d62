package org.telegram.ui.Components;

/** A screen that dialog buttons act on. */
public interface BaseScreen {
}

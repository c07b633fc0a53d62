package org.telegram.ui.Components;

/** Callbacks of one role. */
public interface TitleProvider {
    String getTitle(long id);
}

package org.telegram.ui.Components;

/** Callbacks of one role. */
public interface SearchCallback {
    boolean isEditing();
}

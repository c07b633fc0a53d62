package org.telegram.ui.Components;

/** The list a row is made for. */
public interface ParentView {
}

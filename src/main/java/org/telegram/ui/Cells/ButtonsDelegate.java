package org.telegram.ui.Cells;

/** Gets clicks and long clicks on the inline buttons of an object. */
public interface ButtonsDelegate {
    void onButtonClick(Object owner, Object button);

    void onButtonLongClick(Object owner, Object button);
}

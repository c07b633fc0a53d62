package org.telegram.ui.ActionBar;

/** Gets a press of one of a dialog's buttons. */
public interface DialogButtonClickListener {
    void onClick(ActionDialog dialog, int which);
}

package org.telegram.ui;

/** A list screen whose rows open a dialog on a long press. */
public class ay extends org.telegram.ui.ActionBar.j2_2 {
}

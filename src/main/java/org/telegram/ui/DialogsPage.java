/*
 * Holds one page of the chat list's dialogs type as a mutable int.
 */
package org.telegram.ui;

public final class DialogsPage {
    public int dialogsType;
}

/*
 * A Runnable that stores a reloaded FAQ list on its FaqScreen and then dismisses the progress
 * dialog shown during the reload.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.j2_2;

/**
 * Shows the reloaded FAQ and closes the progress dialog its screen shows.
 */
public final class FaqReloadTask implements Runnable {

    public final FaqScreen owner;
    public final j2_2 progressDialog;
    public final ArrayList<?> faq;
    public final int kind;

    public FaqReloadTask(FaqScreen owner, j2_2 progressDialog, ArrayList<?> faq, int kind) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.faq = faq;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Replaces the screen's list with the same list object this task was given, without
        // copying it.
        owner.faq = faq;
        progressDialog.dismissCurrentDialog();
    }
}

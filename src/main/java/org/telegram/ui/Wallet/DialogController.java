package org.telegram.ui.Wallet;

/** The state of one confirmation sheet. `ready` is set once the sheet was shown long enough. */
public final class DialogController {
    public final BottomSheetDialog sheet;
    public final Runnable doneListener;
    public boolean dismissed;
    public boolean sending;
    public boolean finished;
    public boolean ready;
    public Runnable primaryAction;
    public Runnable cancelAction;

    public DialogController(BottomSheetDialog sheet, PayloadCallback callback) {
        this.sheet = sheet;
        this.doneListener = callback;
    }

    /** The send ended: the error (if any) is shown, the caller told once, the sheet closed. */
    public void finish(String error) {
        sending = false;
        if (error != null) {
            org.telegram.ui.Components.NoticeFactory.showErrorText(error);
        }
        if (!finished) {
            finished = true;
            doneListener.run();
        }
        if (!dismissed) {
            sheet.dismiss();
        }
    }
}

package pickers;

import app.dispatch.IndexedConsumer;
import qrcode.QrCodeActivity;
import qrcode.QrCodeCallback;

/**
 * Picker callbacks selected by kind, each passed on to the screen that opened the picker.
 */
public final class PickerDelegateDispatcher {

    public final IndexedConsumer consumer;
    public final QrCodeActivity activity;
    public final QrCodeCallback callback;
    public final int kind;

    public PickerDelegateDispatcher(IndexedConsumer consumer, QrCodeActivity activity, QrCodeCallback callback, int kind) {
        this.consumer = consumer;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }
}

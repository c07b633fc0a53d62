package org.telegram.utils.twidget;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the engine hosted by WidgetEngineService. Calls are written as the
 * TRANSACTION_* codes below, each after the interface token DESCRIPTOR.
 */
public interface IWidgetEngine extends IInterface {
    String DESCRIPTOR = "org.telegram.utils.twidget.IWidgetEngine";
    int TRANSACTION_configure = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_create = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_suspend = IBinder.FIRST_CALL_TRANSACTION + 2;

    void configure(boolean first, boolean second, byte[] options) throws RemoteException;

    /** Creates an engine for the given text style and text; returns its engine id. */
    long create(byte[] fontFamily, byte[] fontWeight, float fontSize, float lineHeight, int color, byte[] textAlign, byte[] padding, byte[] direction, byte[] text, boolean dtag, IWidgetEngineCallback callback) throws RemoteException;

    void suspend() throws RemoteException;
}

/*
 * Turns IWidgetEngine calls into Parcels and sends them over binder, each starting with the
 * interface token. Booleans go as ints 1 or 0; arrays and floats follow in parameter order, and
 * the callback goes as its binder or null. call() transacts, rethrows any remote exception, and
 * recycles the request. The caller reads the reply and recycles it.
 */
package org.telegram.utils.twidget;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IWidgetEngine over a binder from another process; writes each call in the order
 * the engine reads it.
 */
public final class WidgetEngineProxy implements IWidgetEngine {
    /**
     * Must be assigned before the first call, since call() and asBinder() use it directly.
     */
    public IBinder binder;

    @Override
    public void configure(boolean first, boolean second, byte[] options) throws RemoteException {
        Parcel data = start();
        data.writeInt(first ? 1 : 0);
        data.writeInt(second ? 1 : 0);
        data.writeByteArray(options);
        call(TRANSACTION_configure, data).recycle();
    }

    @Override
    public long create(byte[] fontFamily, byte[] fontWeight, float fontSize, float lineHeight, int color, byte[] textAlign, byte[] padding, byte[] direction, byte[] text, boolean dtag, IWidgetEngineCallback callback) throws RemoteException {
        Parcel data = start();
        data.writeByteArray(fontFamily);
        data.writeByteArray(fontWeight);
        data.writeFloat(fontSize);
        data.writeFloat(lineHeight);
        data.writeInt(color);
        data.writeByteArray(textAlign);
        data.writeByteArray(padding);
        data.writeByteArray(direction);
        data.writeByteArray(text);
        data.writeInt(dtag ? 1 : 0);
        data.writeStrongBinder(callback == null ? null : callback.asBinder());
        Parcel reply = call(TRANSACTION_create, data);
        // After the exception header, the reply holds only the new engine id.
        long id = reply.readLong();
        reply.recycle();
        return id;
    }

    @Override
    public void suspend() throws RemoteException {
        call(TRANSACTION_suspend, start()).recycle();
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the call and returns the reply, past its exception header. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote. Without this step, the read position
            // would sit on that header instead of the result.
            reply.readException();
        } finally {
            // Done in finally so the request parcel is recycled even when transact or
            // readException throws.
            data.recycle();
        }
        return reply;
    }
}

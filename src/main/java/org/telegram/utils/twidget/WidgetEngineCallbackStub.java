/*
 * Receives engine calls over Binder and hands each one to the widget sandbox backend. createEngine
 * makes one stub per engine. onTransact unmarshals each numbered transaction and calls the
 * matching method. Backend exceptions are rethrown as IllegalStateException carrying only their
 * text. Large byte arguments may arrive in pieces: appendData collects the chunks, and methods
 * taking a buffer consume them through takeBuffer when their direct argument is null. connection
 * and generation tie the stub to one engine binding.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;

public final class WidgetEngineCallbackStub extends Binder implements IWidgetEngineCallback {
    public final WidgetEngineManager manager;
    public final EngineServiceConnection connection;
    public final int generation;
    public final WidgetSandboxBackend backend;
    /**
     * Holds the chunks sent by appendData until takeBuffer hands them out. It is guarded by the
     * stub's own monitor.
     */
    public final ByteArrayOutputStream data = new ByteArrayOutputStream();
    /**
     * createEngine writes this after create returns. It is volatile so Binder threads see the
     * value.
     */
    public volatile long engineId;

    public WidgetEngineCallbackStub(WidgetEngineManager manager, EngineServiceConnection connection, int generation, WidgetSandboxBackend backend) {
        this.manager = manager;
        // Registering under the descriptor lets queryLocalInterface return this object to callers
        // in the same process.
        this.attachInterface(this, "org.telegram.utils.twidget.IWidgetEngineCallback");
        this.connection = connection;
        this.generation = generation;
        this.backend = backend;
    }

    @Override
    public final float[] defineFont(int fontId, byte[] body, float fontSize, int width, boolean italic, byte[] sourceId) {
        try {
            return backend.defineFont(fontId, body, fontSize, width, italic, sourceId);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final synchronized void appendData(byte[] data) {
        // The combined buffer is capped at 16 MiB. A null chunk, or one that would pass the cap,
        // discards everything collected and fails. Example: with 16 MiB minus 10 bytes stored, an
        // 11-byte chunk resets the buffer.
        if (data == null || this.data.size() + data.length > 16 * 1024 * 1024) {
            this.data.reset();
            throw new IllegalStateException("Widget engine: argument too large");
        }
        this.data.write(data, 0, data.length);
    }

    @Override
    public final void selectableText(byte[] layouts) {
        // A null argument means the data was sent ahead through appendData.
        layouts = takeBuffer(layouts);
        try {
            backend.selectableText(layouts);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final void signal(int buttonId, byte[] regions) {
        regions = takeBuffer(regions);
        try {
            backend.signal(buttonId, regions);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final void deleteFont(int fontId) {
        backend.deleteFont(fontId);
    }

    @Override
    public final void defineImage(int imageId, Bitmap bitmap) {
        try {
            backend.defineImage(imageId, bitmap);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final void record(byte[] program, byte[] imports, double pixelScale, int width, int height, float screenWidth, float screenHeight, int engineId, int widgetId) {
        program = takeBuffer(program);
        if (imports == null) {
            // Missing imports default to the two bytes '{' and '}'.
            imports = new byte[] { '{', '}' };
        }
        try {
            // Rejects a side outside 0..16384 and a screenWidth outside (0, 10]. The range is
            // written negated so that a NaN screenWidth is rejected too.
            if (width < 0 || height < 0 || width > 16384 || height > 16384
                    || !(screenWidth > 0 && screenWidth <= 10f)) {
                throw new IllegalArgumentException("Frame size");
            }
            backend.record(program, imports, pixelScale, width, height, screenWidth, screenHeight, engineId, widgetId);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final float textWidth(int fontId, byte[] text) {
        try {
            // Null text or text over 262144 bytes is refused before it reaches the backend.
            if (text == null || text.length > 262144) {
                throw new IllegalArgumentException("Text too long");
            }
            return backend.textWidth(fontId, text);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final void recordLayer(int engineId, int layerId, byte[] program) {
        program = takeBuffer(program);
        try {
            backend.recordLayer(engineId, layerId, program);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final byte[] canvasRead(int width, int height, int offset, int length, int scale) {
        try {
            return backend.canvasRead(width, height, offset, length, scale);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final void canvasRun(int rect, int order, int y, int[] pixels) {
        try {
            backend.canvasRun(rect, order, y, pixels == null ? new int[0] : pixels);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public final void canvasRelease(int rect) {
        try {
            backend.canvasRelease(rect);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * Returns the direct argument when one is given. Otherwise it drains and clears the collected
     * chunks, so each chunked upload is consumed by exactly one call. It is synchronized with
     * appendData so a drain never interleaves with a write.
     */
    public final synchronized byte[] takeBuffer(byte[] data) {
        if (data != null) {
            return data;
        }
        data = this.data.toByteArray();
        this.data.reset();
        return data;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returns the engine only while the connection still carries this stub's generation. After a
     * reconnect bumps the generation, callers get null instead of the new engine.
     */
    public final IWidgetEngine getEngine() {
        synchronized (manager.lock) {
            return connection.generation == generation ? connection.engine : null;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only numbered calls must carry the interface token. System transactions such as
        // INTERFACE_TRANSACTION pass unchecked.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("org.telegram.utils.twidget.IWidgetEngineCallback");
        }
        // Argument order in each case must match what the caller writes. Booleans travel as ints,
        // where non-zero means true.
        switch (code) {
        case INTERFACE_TRANSACTION:
            reply.writeString("org.telegram.utils.twidget.IWidgetEngineCallback");
            return true;
        case 1: {
            float[] result = defineFont(data.readInt(), data.createByteArray(), data.readFloat(), data.readInt(), data.readInt() != 0, data.createByteArray());
            reply.writeNoException();
            reply.writeFloatArray(result);
            return true;
        }
        case 5: {
            appendData(data.createByteArray());
            reply.writeNoException();
            return true;
        }
        case 8: {
            selectableText(data.createByteArray());
            reply.writeNoException();
            return true;
        }
        case 9: {
            signal(data.readInt(), data.createByteArray());
            reply.writeNoException();
            return true;
        }
        case 3: {
            deleteFont(data.readInt());
            reply.writeNoException();
            return true;
        }
        case 4: {
            // A leading int flags whether a Bitmap follows, and zero yields a null bitmap.
            defineImage(data.readInt(), data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }
        case 6: {
            record(data.createByteArray(), data.createByteArray(), data.readDouble(), data.readInt(), data.readInt(), data.readFloat(), data.readFloat(), data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
        }
        case 2: {
            float result = textWidth(data.readInt(), data.createByteArray());
            reply.writeNoException();
            reply.writeFloat(result);
            return true;
        }
        case 7: {
            recordLayer(data.readInt(), data.readInt(), data.createByteArray());
            reply.writeNoException();
            return true;
        }
        case 11: {
            byte[] result = canvasRead(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
            reply.writeNoException();
            reply.writeByteArray(result);
            return true;
        }
        case 10: {
            canvasRun(data.readInt(), data.readInt(), data.readInt(), data.createIntArray());
            reply.writeNoException();
            return true;
        }
        case 12: {
            canvasRelease(data.readInt());
            reply.writeNoException();
            return true;
        }
        }
        // Unknown codes fall through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}

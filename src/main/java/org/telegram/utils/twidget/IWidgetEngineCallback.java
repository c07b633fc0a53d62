/*
 * Declares the calls the engine makes back into the app, each with its own transaction code
 * numbered up from FIRST_CALL_TRANSACTION in declaration order. The methods carry the same names
 * and parameters as WidgetSandboxBackend's methods.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface through which the engine calls back to draw; WidgetEngineCallbackStub
 * decodes these codes.
 */
public interface IWidgetEngineCallback extends IInterface {
    /**
     * Interface token written at the head of each transaction's data, so the receiving side can
     * check that the call targets this interface.
     */
    String DESCRIPTOR = "org.telegram.utils.twidget.IWidgetEngineCallback";
    /**
     * Both sides must agree on these numbers, so reordering or renumbering them changes which
     * method a given call reaches.
     */
    int TRANSACTION_defineFont = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_textWidth = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_deleteFont = IBinder.FIRST_CALL_TRANSACTION + 2;
    int TRANSACTION_defineImage = IBinder.FIRST_CALL_TRANSACTION + 3;
    int TRANSACTION_appendData = IBinder.FIRST_CALL_TRANSACTION + 4;
    int TRANSACTION_record = IBinder.FIRST_CALL_TRANSACTION + 5;
    int TRANSACTION_recordLayer = IBinder.FIRST_CALL_TRANSACTION + 6;
    int TRANSACTION_selectableText = IBinder.FIRST_CALL_TRANSACTION + 7;
    int TRANSACTION_signal = IBinder.FIRST_CALL_TRANSACTION + 8;
    int TRANSACTION_canvasRun = IBinder.FIRST_CALL_TRANSACTION + 9;
    int TRANSACTION_canvasRead = IBinder.FIRST_CALL_TRANSACTION + 10;
    int TRANSACTION_canvasRelease = IBinder.FIRST_CALL_TRANSACTION + 11;

    /**
     * WidgetSandboxBackend's version returns two values: ascent, then descent, in engine units.
     */
    float[] defineFont(int fontId, byte[] body, float fontSize, int width, boolean italic, byte[] sourceId);

    float textWidth(int fontId, byte[] text);

    void deleteFont(int fontId);

    void defineImage(int imageId, Bitmap bitmap);

    void appendData(byte[] data);

    void record(byte[] program, byte[] imports, double pixelScale, int width, int height, float screenWidth, float screenHeight, int engineId, int widgetId);

    void recordLayer(int engineId, int layerId, byte[] program);

    void selectableText(byte[] layouts);

    void signal(int buttonId, byte[] regions);

    void canvasRun(int rect, int order, int y, int[] pixels);

    /**
     * Returns only length bytes starting at offset, so a large pixel area can be read in slices.
     */
    byte[] canvasRead(int width, int height, int offset, int length, int scale);

    void canvasRelease(int rect);
}

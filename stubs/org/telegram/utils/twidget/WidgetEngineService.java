/*
 * Acknowledges configure and suspend without doing anything beyond setting the suspended flag,
 * while create makes its callback calls one after another in a fixed order (defineFont, one
 * textWidth per line, the appendData chunks, record, then selectableText) and only then replies
 * with an id. The id is a count of the creates served so far, starting at 1. Codes that no case
 * matches go to Binder's own onTransact.
 */
package org.telegram.utils.twidget;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stand-in for the widget engine service: the real one runs a widget's program in a script
 * runtime that can't be had here. This one answers IWidgetEngine over its binder like a remote
 * engine and, for each created engine, calls back over the callback's binder from what it was
 * given: it defines the font, measures each line of the text, lays the lines out one under the
 * other (aligned by textAlign, inset by padding), records the glyph records as the program (sent
 * in appendData chunks) and sends them as selectable text. Colour, direction and dtag are not used.
 */
public final class WidgetEngineService extends Service {
    public final Engine engine = new Engine();

    @Override
    public IBinder onBind(Intent intent) {
        return engine;
    }

    /** No local interface is attached, so clients talk to it through WidgetEngineProxy. */
    public static final class Engine extends Binder {
        public static final int CHUNK = 64 * 1024;
        /** The one font each engine defines. */
        public static final int FONT = 1;
        public boolean suspended;
        public int created;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                data.enforceInterface(IWidgetEngine.DESCRIPTOR);
            }
            switch (code) {
            case IWidgetEngine.TRANSACTION_configure:
                reply.writeNoException();
                return true;
            case IWidgetEngine.TRANSACTION_create: {
                long id = create(data.createByteArray(), data.createByteArray(), data.readFloat(), data.readFloat(), data.readInt(), data.createByteArray(), data.createByteArray(), data.createByteArray(), data.createByteArray(), data.readInt() != 0, data.readStrongBinder());
                reply.writeNoException();
                reply.writeLong(id);
                return true;
            }
            case IWidgetEngine.TRANSACTION_suspend:
                suspended = true;
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private long create(byte[] family, byte[] weight, float fontSize, float lineHeight, int color, byte[] textAlign, byte[] padding, byte[] direction, byte[] text, boolean dtag, IBinder callback) throws RemoteException {
            int engineId = ++created;
            int fontWeight;
            try {
                fontWeight = Integer.parseInt(string(weight));
            } catch (NumberFormatException e) {
                fontWeight = "bold".equals(string(weight)) ? 700 : 400;
            }
            Parcel call = begin();
            call.writeInt(FONT);
            call.writeByteArray(family);
            call.writeFloat(fontSize);
            call.writeInt(fontWeight);
            call.writeInt(0);
            call.writeByteArray(family);
            end(callback, IWidgetEngineCallback.TRANSACTION_defineFont, call).recycle();

            String[] lines = string(text).split("\n", -1);
            float[] widths = new float[lines.length];
            float max = 0;
            for (int i = 0; i < lines.length; i++) {
                call = begin();
                call.writeInt(FONT);
                call.writeByteArray(lines[i].getBytes(StandardCharsets.UTF_8));
                Parcel reply = end(callback, IWidgetEngineCallback.TRANSACTION_textWidth, call);
                widths[i] = reply.readFloat();
                reply.recycle();
                max = Math.max(max, widths[i]);
            }
            Matcher number = Pattern.compile("[0-9.]+").matcher(string(padding));
            float inset = number.find() ? Float.parseFloat(number.group()) : 0;
            String align = string(textAlign);
            JSONArray records = new JSONArray();
            try {
                for (int i = 0; i < lines.length; i++) {
                    float shift = align.equals("center") ? (max - widths[i]) / 2 : align.equals("right") ? max - widths[i] : 0;
                    records.put(new JSONArray().put(0).put(inset + shift).put(inset + i * lineHeight).put(widths[i]).put(lineHeight)
                        .put(0).put(FONT).put(0).put(0).put(lines[i]));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            byte[] program = records.toString().getBytes(StandardCharsets.UTF_8);
            for (int at = 0; at < program.length; at += CHUNK) {
                call = begin();
                call.writeByteArray(Arrays.copyOfRange(program, at, Math.min(program.length, at + CHUNK)));
                end(callback, IWidgetEngineCallback.TRANSACTION_appendData, call).recycle();
            }
            call = begin();
            call.writeByteArray(null);
            call.writeByteArray(null);
            call.writeDouble(1);
            call.writeInt((int) Math.ceil(max + 2 * inset));
            call.writeInt((int) Math.ceil(lines.length * lineHeight + 2 * inset));
            call.writeFloat(1f);
            call.writeFloat(1f);
            call.writeInt(engineId);
            call.writeInt(0);
            end(callback, IWidgetEngineCallback.TRANSACTION_record, call).recycle();

            call = begin();
            call.writeByteArray(program);
            end(callback, IWidgetEngineCallback.TRANSACTION_selectableText, call).recycle();
            return engineId;
        }

        private static String string(byte[] bytes) {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        private static Parcel begin() {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(IWidgetEngineCallback.DESCRIPTOR);
            return data;
        }

        private static Parcel end(IBinder callback, int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            callback.transact(code, data, reply, 0);
            data.recycle();
            reply.readException();
            return reply;
        }
    }
}

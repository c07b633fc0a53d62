/*
 * Checks that the engine's callback binder turns each transaction code into backend and session
 * state, by writing parcels in the engine's layout and calling transact on the stub directly. The
 * fields wire one manager, session and backend into the stub, and each test reads the backend's
 * maps or the session's fields afterward. It also covers the limits the stub enforces (append
 * buffer, frame size, text length) and how WidgetEngineAction runs jobs and hands glyph JSON to
 * the backend.
 */
package org.telegram.utils.twidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetEngineCallbackStubTest {
    private final WidgetEngineManager manager = new WidgetEngineManager();
    private final SandboxSession session = new SandboxSession(new Handler(Looper.getMainLooper()));
    private final WidgetSandboxBackend backend = new WidgetSandboxBackend(session, 1f);
    private final WidgetEngineCallbackStub stub = new WidgetEngineCallbackStub(manager, new EngineServiceConnection(manager), 0, backend);

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Writes the call as the engine does and returns the reply past its exception header. */
    private Parcel call(int code, Object... args) throws RemoteException {
        // The interface token goes first, as the stub checks it before reading any argument.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(IWidgetEngineCallback.DESCRIPTOR);
        for (Object arg : args) {
            if (arg instanceof Integer) data.writeInt((Integer) arg);
            else if (arg instanceof Float) data.writeFloat((Float) arg);
            else if (arg instanceof Double) data.writeDouble((Double) arg);
            else if (arg instanceof int[]) data.writeIntArray((int[]) arg);
            else if (arg instanceof Bitmap) {
                // A 1 marks a present Bitmap before its body, the way a nullable Parcelable is
                // written; a null argument falls through to writeByteArray(null).
                data.writeInt(1);
                ((Bitmap) arg).writeToParcel(data, 0);
            }
            else data.writeByteArray((byte[]) arg);
        }
        Parcel reply = Parcel.obtain();
        // transact returns true only for a code the stub handles.
        assertTrue(stub.transact(code, data, reply, 0));
        // readException rethrows any exception the stub wrote into the reply, so the
        // IllegalStateException checks in later tests surface here.
        reply.readException();
        return reply;
    }

    @Test
    public void decodesEachEngineCall() throws Exception {
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION answers with the descriptor string.
        stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        assertEquals(IWidgetEngineCallback.DESCRIPTOR, reply.readString());

        // Code 1 defines font 1 at size 10; at backend scale 1 the paint keeps 10, and the reply
        // is a two-float array.
        assertEquals(2, call(1, 1, bytes("serif"), 10f, 400, 1, bytes("serif")).createFloatArray().length);
        assertEquals(10f, backend.fonts.get(1).getTextSize(), 0f);
        assertEquals(backend.fonts.get(1).measureText("abc"), call(2, 1, bytes("abc")).readFloat(), 0f);
        // Code 3 drops font 1, leaving no fonts.
        call(3, 1);
        assertTrue(backend.fonts.isEmpty());

        call(4, 5, Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
        assertEquals(3, backend.images.get(5).getWidth());
        call(7, 1, 7, bytes("layer"));
        assertArrayEquals(bytes("layer"), backend.layers.get(7));

        // A null argument takes what appendData buffered.
        call(5, bytes("ab"));
        // The two appends buffer "abcd". In the record call, the first null program takes the
        // whole buffer and the null imports come out as {}.
        call(5, bytes("cd"));
        call(6, null, null, 1.0, 10, 20, 1f, 1f, 1, 0);
        assertArrayEquals(bytes("abcd"), session.program);
        assertArrayEquals(bytes("{}"), session.imports);
        call(5, bytes("xy"));
        // Code 9 with null takes the "xy" buffered just before it.
        call(9, 2, null);
        assertArrayEquals(bytes("xy"), backend.buttons.get(2));

        call(10, 3, 0, 0, null);
        assertEquals(0, backend.canvases.get(3).length);
        // Canvas 4 holds one pixel 0x01020304, and code 11 reads back the bytes 2 and 3 from it.
        call(10, 4, 0, 0, new int[] { 0x01020304 });
        assertArrayEquals(new byte[] { 2, 3 }, call(11, 1, 1, 1, 2, 1).createByteArray());
        call(12, 4);
        assertFalse(backend.canvases.containsKey(4));
    }

    @Test
    public void appendDataRefusesMoreThan16MiB() {
        // Exactly 16 MiB is accepted. One byte more throws and empties the buffer, so takeBuffer
        // then returns zero bytes.
        stub.appendData(new byte[16 * 1024 * 1024]);
        try {
            stub.appendData(new byte[1]);
            fail();
        } catch (IllegalStateException e) {
            assertEquals(0, stub.takeBuffer(null).length);
        }
    }

    @Test
    public void recordRefusesOutOfRangeSizes() throws Exception {
        // Each row breaks one bound: a width of 16385, a height of -1, or a scale of 0, 10.5 or
        // NaN.
        Object[][] bad = { { 16385, 1, 1f }, { 1, -1, 1f }, { 1, 1, 0f }, { 1, 1, 10.5f }, { 1, 1, Float.NaN } };
        for (Object[] size : bad) {
            try {
                call(6, bytes("p"), null, 1.0, size[0], size[1], size[2], 1f, 1, 0);
                fail();
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage().contains("Frame size"));
            }
        }
        // The program stays null, so every bad size is refused before anything is stored.
        assertNull(session.program);
    }

    @Test
    public void textWidthRefusesMissingOrOverlongText() throws Exception {
        // Null text and a text of 262145 bytes both fail with the same message.
        for (byte[] text : new byte[][] { null, new byte[262145] }) {
            try {
                call(2, 1, text);
                fail();
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage().contains("Text too long"));
            }
        }
    }

    @Test
    public void actionRunsJobsAndHandsGlyphRecordsToTheBackend() throws Exception {
        boolean[] ran = new boolean[1];
        new WidgetEngineAction((WidgetEngineJob) () -> ran[0] = true).run();
        assertTrue(ran[0]);

        // deliverData parses the glyph JSON and stores the result as the session's text.
        new WidgetEngineAction(backend).deliverData(bytes("[[0,0,0,6,2,0,9,0,0,\"ab\"]]"));
        assertEquals("ab", session.text.layouts.get(0).text);
        try {
            // Malformed JSON comes back as a RemoteException.
            new WidgetEngineAction(backend).deliverData(bytes("{"));
            fail();
        } catch (RemoteException expected) {
        }
    }
}

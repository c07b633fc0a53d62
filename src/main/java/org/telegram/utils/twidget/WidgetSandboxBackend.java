package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.text.TextPaint;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;

/**
 * The app side of one widget's engine: takes the engine's calls (through
 * WidgetEngineCallbackStub) and keeps what they define in its maps and in the session. Engine
 * units times scale give output pixels; fonts are Paints sized in output pixels.
 */
public final class WidgetSandboxBackend {
    public final SandboxSession session;
    public final float scale;
    public final ConcurrentHashMap<Integer, Paint> fonts = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, Bitmap> images = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, byte[]> layers = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, byte[]> buttons = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Integer, int[]> canvases = new ConcurrentHashMap<>();

    public WidgetSandboxBackend(SandboxSession session, float scale) {
        this.session = session;
        this.scale = scale;
    }

    public SandboxSession session() {
        return session;
    }

    /**
     * body names the family and width is the weight (1..1000). Returns ascent and descent in
     * engine units.
     */
    public float[] defineFont(int fontId, byte[] body, float fontSize, int width, boolean italic, byte[] sourceId) {
        Typeface family = Typeface.create(new String(body, StandardCharsets.UTF_8), Typeface.NORMAL);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(family, width, italic));
        paint.setTextSize(fontSize * scale);
        fonts.put(fontId, paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return new float[] { metrics.ascent / scale, metrics.descent / scale };
    }

    /** Width of the UTF-8 text in engine units; an unknown font fails. */
    public float textWidth(int fontId, byte[] text) {
        return fonts.get(fontId).measureText(new String(text, StandardCharsets.UTF_8)) / scale;
    }

    public void deleteFont(int fontId) {
        fonts.remove(fontId);
    }

    public void defineImage(int imageId, Bitmap bitmap) {
        images.put(imageId, bitmap);
    }

    /** Keeps the recorded frame in the session. */
    public void record(byte[] program, byte[] imports, double pixelScale, int width, int height, float screenWidth, float screenHeight, int engineId, int widgetId) {
        session.program = program;
        session.imports = imports;
        session.width = width;
        session.height = height;
    }

    public void recordLayer(int engineId, int layerId, byte[] program) {
        layers.put(layerId, program);
    }

    /** Lays out the glyph records (a JSON array) into the session's selectable text. */
    public void selectableText(byte[] layouts) throws JSONException {
        session.text = ParsedTextLayouts.fromJson(new String(layouts, StandardCharsets.UTF_8), new WidgetEngineAction(fonts), scale);
    }

    /** Keeps the regions of button buttonId. */
    public void signal(int buttonId, byte[] regions) {
        buttons.put(buttonId, regions);
    }

    public void canvasRun(int rect, int order, int y, int[] pixels) {
        canvases.put(rect, pixels);
    }

    /** length bytes from byte offset of the kept canvases' pixels (ARGB, in id order). */
    public byte[] canvasRead(int width, int height, int offset, int length, int scale) {
        byte[] out = new byte[length];
        int at = 0;
        for (int[] pixels : new java.util.TreeMap<>(canvases).values()) {
            for (int pixel : pixels) {
                for (int shift = 24; shift >= 0; shift -= 8, at++) {
                    if (at >= offset && at - offset < length) out[at - offset] = (byte) (pixel >> shift);
                }
            }
        }
        return out;
    }

    public void canvasRelease(int rect) {
        canvases.remove(rect);
    }

    public static void runJob(WidgetEngineJob job) throws RemoteException {
        job.run();
    }

    /** Hands a payload of glyph records on as selectable text. */
    public static void handleData(WidgetSandboxBackend backend, byte[] data) throws RemoteException {
        try {
            backend.selectableText(data);
        }
        catch (JSONException e) {
            throw new RemoteException(e.toString());
        }
    }
}

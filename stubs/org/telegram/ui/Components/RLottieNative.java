package org.telegram.ui.Components;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the native Lottie renderer, which can't be had here. It reads the animation's
 * JSON (w, h and its layers) and draws the solid-colour layers (ty 1: sc, sw, sh) scaled to the
 * bitmap; other layer types are not drawn.
 */
public final class RLottieNative {

    public final int width;
    public final int height;
    public final JSONArray layers;

    private RLottieNative(JSONObject json) throws JSONException {
        width = json.getInt("w");
        height = json.getInt("h");
        layers = json.getJSONArray("layers");
    }

    /** The animation in the file, or null when the file is not a Lottie animation. */
    public static RLottieNative create(String path, Object json, Object name, Object colorReplacement, int fitzModifier, Object params) {
        try {
            return new RLottieNative(new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public void getFrame(int frame, Bitmap bitmap, boolean clear) {
        if (clear) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(bitmap.getWidth() / (float) width, bitmap.getHeight() / (float) height);
        Paint paint = new Paint();
        for (int i = layers.length() - 1; i >= 0; i--) {
            JSONObject layer = layers.optJSONObject(i);
            if (layer != null && layer.optInt("ty") == 1) {
                paint.setColor(Color.parseColor(layer.optString("sc", "#000000")));
                canvas.drawRect(0, 0, layer.optInt("sw"), layer.optInt("sh"), paint);
            }
        }
    }

    public void destroy() {
    }
}

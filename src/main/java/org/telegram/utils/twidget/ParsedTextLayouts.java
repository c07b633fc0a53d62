/*
 * Converts a JSON array of positioned glyph records into text layouts that know the x position of
 * every character. Consecutive records that share the id in slot 0 form one layout. Within a
 * layout, glyphs are grouped into lines by vertical overlap, and spaces are inserted at gaps and
 * line changes. Each layout is flattened into one string plus line offsets, line tops and
 * per-character positions, all relative to its floored top-left corner.
 */
package org.telegram.utils.twidget;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class ParsedTextLayouts {
    public static final TextPaint measurePaint = new TextPaint();
    public final ArrayList<LayoutData> layouts;

    public ParsedTextLayouts(ArrayList<LayoutData> layouts) {
        this.layouts = layouts;
    }

    /**
     * Returns null for an empty array or when no record yields a visible glyph. action.target must
     * be the map from font id to Paint.
     */
    public static ParsedTextLayouts fromJson(String json, WidgetEngineAction action, float scale) throws JSONException {
        JSONArray layoutsJson = new JSONArray(json);
        if (layoutsJson.length() == 0) return null;

        ArrayList<LayoutData> layouts = new ArrayList<>();
        int layoutStart = 0;
        while (layoutStart < layoutsJson.length()) {
            // A layout spans the longest run of consecutive records with one id, so the same id
            // further on starts another layout. layoutEnd always moves past at least the first
            // record.
            int layoutId = layoutsJson.getJSONArray(layoutStart).optInt(0);
            int layoutEnd = layoutStart;
            while (layoutEnd < layoutsJson.length() && layoutsJson.getJSONArray(layoutEnd).optInt(0) == layoutId) {
                layoutEnd++;
            }
            ArrayList<TextRun> runs = new ArrayList<>();

            TextRun currentRun = null;
            float[] widths = new float[64];
            float layoutLeft = Float.MAX_VALUE;
            float layoutTop = Float.MAX_VALUE;
            float layoutRight = -Float.MAX_VALUE;
            float layoutBottom = -Float.MAX_VALUE;
            for (int i = layoutStart; i < layoutEnd; ++i) {
                JSONArray glyph = layoutsJson.getJSONArray(i);
                // Record slots are 1-4 for the box, 6 for the font id, 7-8 for letter and word
                // spacing, 9 for the text and 10 for an optional matrix. Every length is
                // multiplied by scale.
                float glyphX = (float) glyph.optDouble(1) * scale;
                float glyphY = (float) glyph.optDouble(2) * scale;
                float glyphWidth = (float) glyph.optDouble(3) * scale;
                float glyphHeight = (float) glyph.optDouble(4) * scale;
                float letterSpacing = (float) glyph.optDouble(7) * scale;
                float wordSpacing = (float) glyph.optDouble(8) * scale;
                String text = glyph.optString(9);

                if (text.isEmpty()) continue;

                JSONArray matrix = glyph.optJSONArray(10);
                float scaleX = 1f;
                float scaleY = 1f;
                // Only a pure positive scale plus translation is applied, and rotated, skewed or
                // mirrored matrices are ignored. Example: [2,0,0,1,5,0] at scale 1 maps x 10 to 25
                // and doubles width and spacing.
                if (matrix != null && matrix.length() == 6 &&
                    Math.abs(matrix.optDouble(1)) < 0.0001 &&
                    Math.abs(matrix.optDouble(2)) < 0.0001 &&
                    matrix.optDouble(0) > 0 &&
                    matrix.optDouble(3) > 0) {
                    scaleX = (float) matrix.optDouble(0);
                    scaleY = (float) matrix.optDouble(3);
                    glyphX = scaleX * glyphX + (float) matrix.optDouble(4) * scale;
                    glyphY = scaleY * glyphY + (float) matrix.optDouble(5) * scale;
                    glyphWidth *= scaleX;
                    glyphHeight *= scaleY;
                    letterSpacing *= scaleX;
                    wordSpacing *= scaleX;
                }

                // A box counts as empty only when neither width nor height is positive. The
                // newline takes the run's right edge as its position, which keeps one position per
                // character.
                if (glyphWidth <= 0 && glyphHeight <= 0) {
                    // an empty glyph ends the current line
                    if (currentRun != null) {
                        currentRun.text.append('\n');
                        currentRun.positions.add(currentRun.right);
                        currentRun = null;
                    }
                } else {
                    float centerY = glyphY + glyphHeight / 2f;
                    // A vertical centre outside the run's span starts a new line. The old run
                    // first gets a trailing space unless it already ends in whitespace, so joined
                    // lines stay apart.
                    if (currentRun == null || (centerY < currentRun.top || centerY > currentRun.bottom)) {
                        if (currentRun != null && currentRun.text.length() > 0 && (currentRun.text.length() <= 0 || !Character.isWhitespace(currentRun.text.charAt(currentRun.text.length() - 1)))) {
                            currentRun.text.append(' ');
                            currentRun.positions.add(currentRun.right);
                        }
                        currentRun = new TextRun();
                        runs.add(currentRun);
                    } else if (glyphX - currentRun.right > 1.0f && (currentRun.text.length() <= 0 || !Character.isWhitespace(currentRun.text.charAt(currentRun.text.length() - 1))) && !Character.isWhitespace(text.charAt(0))) {
                        currentRun.text.append(' ');
                        currentRun.positions.add(currentRun.right);
                    }
                    currentRun.top = Math.min(currentRun.top, glyphY);
                    currentRun.bottom = Math.max(currentRun.bottom, glyphY + glyphHeight);

                    int fontId = glyph.optInt(6);
                    // A font missing from the map falls back to splitting the box evenly.
                    Paint font = (Paint) ((ConcurrentHashMap) action.target).get(fontId);
                    float x = glyphX;
                    if (widths.length < text.length()) {
                        widths = new float[text.length()];
                    }
                    if (font != null) font.getTextWidths(text, widths);
                    // Each char records the x where it starts. With a font, x advances by the
                    // measured width times scaleX, plus letterSpacing except on a low surrogate,
                    // plus wordSpacing after a space or no-break space. Without a font, width 30
                    // over "abc" gives offsets 0, 10 and 20.
                    for (int j = 0; j < text.length(); ++j) {
                        currentRun.text.append(text.charAt(j));
                        currentRun.positions.add(x);
                        if (font == null) {
                            x = (glyphWidth * (j + 1) / text.length()) + glyphX;
                        } else {
                            x += (widths[j] * scaleX) + (Character.isLowSurrogate(text.charAt(j)) ? 0f : letterSpacing);
                            x += (text.charAt(j) == ' ' || text.charAt(j) == '\u00A0') ? wordSpacing : 0f;
                        }
                    }
                    currentRun.right = Math.max(x, glyphX + glyphWidth);

                    layoutLeft = Math.min(layoutLeft, glyphX);
                    layoutTop = Math.min(layoutTop, glyphY);
                    layoutRight = Math.max(layoutRight, currentRun.right);
                    layoutBottom = Math.max(layoutBottom, glyphY + glyphHeight);
                }
            }

            LayoutData layout = null;
            if (!runs.isEmpty()) {
                StringBuilder string = new StringBuilder();
                // lineBorders holds each line's start offset in the joined string, then the total
                // length. lineYs holds each line's top, then the layout bottom.
                int[] lineBorders = new int[runs.size() + 1];
                int[] lineYs = new int[runs.size() + 1];
                float[][] codePointXs = new float[runs.size()][];
                // Positions are stored relative to the floored origin: layoutLeft 10.4 gives left
                // 10, so a char at 12.5 is stored as 2.5.
                int left = (int) Math.floor(layoutLeft);
                int top = (int) Math.floor(layoutTop);
                for (int j = 0; j < runs.size(); ++j) {
                    TextRun run = runs.get(j);
                    lineBorders[j] = string.length();
                    StringBuilder stringLine = run.text;
                    ArrayList<Float> xPositionsLine = run.positions;
                    string.append(stringLine);
                    lineYs[j] = Math.round(run.top) - top;
                    // There is one entry per char plus the run's right edge, so char k spans
                    // entries k to k+1.
                    codePointXs[j] = new float[xPositionsLine.size() + 1];
                    for (int k = 0; k < xPositionsLine.size(); ++k) {
                        codePointXs[j][k] = xPositionsLine.get(k) - left;
                    }
                    codePointXs[j][xPositionsLine.size()] = run.right - left;
                }
                lineBorders[runs.size()] = string.length();
                lineYs[runs.size()] = Math.round(layoutBottom) - top;
                // Line tops are forced to be non-decreasing. The final bottom entry is not
                // adjusted.
                for (int i = 1; i < runs.size(); ++i) {
                    lineYs[i] = Math.max(lineYs[i - 1], lineYs[i]);
                }
                int width = (int) Math.ceil(layoutRight) - left;

                layout = new LayoutData(string.toString(), left, top, width, lineBorders, lineYs, codePointXs);
            }

            if (layout != null) {
                layouts.add(layout);
            }

            layoutStart = layoutEnd;
        }

        if (layouts.isEmpty()) return null;
        return new ParsedTextLayouts(layouts);
    }
}

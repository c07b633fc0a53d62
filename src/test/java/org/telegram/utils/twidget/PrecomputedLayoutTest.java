package org.telegram.utils.twidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrecomputedLayoutTest {
    private final ConcurrentHashMap<Integer, TextPaint> fonts = new ConcurrentHashMap<>();

    // Font 9 is not defined, so its glyph widths are split evenly. At scale 2: "abc" spans 10..70,
    // "d" starts past a gap (a space goes between), the empty box ends the line, and "ef" is moved
    // down 3 by its matrix. Group 1 has no visible glyph.
    private static final String RECORDS = "[[0,5,0,30,10,0,9,0,0,\"abc\"],[0,40,0,10,10,0,9,0,0,\"d\"],"
        + "[0,0,0,0,0,0,9,0,0,\"x\"],[0,5,12,20,10,0,9,0,0,\"ef\",[1,0,0,1,0,3]],[1,0,0,5,5,0,9,0,0,\"\"]]";

    @Test
    public void glyphRecordsBecomeLinesWithAnXPerChar() throws Exception {
        ParsedTextLayouts parsed = ParsedTextLayouts.fromJson(RECORDS, new WidgetEngineAction(fonts), 2f);
        assertEquals(1, parsed.layouts.size());
        LayoutData data = parsed.layouts.get(0);
        assertEquals("abc d\nef", data.text);
        assertEquals(10, data.left);
        assertEquals(90, data.width);
        assertArrayEquals(new int[] { 0, 6, 8 }, data.lineStarts);
        assertArrayEquals(new int[] { 0, 30, 50 }, data.lineTops);
        assertArrayEquals(new float[] { 0, 20, 40, 60, 70, 90, 90 }, data.lines[0], 0f);
        assertArrayEquals(new float[] { 0, 20, 40 }, data.lines[1], 0f);
        assertNull(ParsedTextLayouts.fromJson("[]", new WidgetEngineAction(fonts), 1f));
    }

    @Test
    public void definedFontGivesWidthsPlusLetterSpacing() throws Exception {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        fonts.put(1, paint);
        float[] widths = new float[2];
        paint.getTextWidths("ab", widths);
        LayoutData data = ParsedTextLayouts.fromJson("[[0,0,0,1,10,0,1,3,0,\"ab\"]]", new WidgetEngineAction(fonts), 1f).layouts.get(0);
        assertEquals(widths[0] + 3, data.lines[0][1], 0.001f);
        assertEquals(widths[0] + widths[1] + 6, data.lines[0][2], 0.001f);
    }

    @Test
    public void layoutAnswersLineOffsetAndSelectionQueries() throws Exception {
        PrecomputedLayout layout = new PrecomputedLayout(ParsedTextLayouts.fromJson(RECORDS, new WidgetEngineAction(fonts), 2f).layouts.get(0));
        assertEquals(2, layout.getLineCount());
        assertEquals(1, layout.getLineForOffset(7));
        assertEquals(50, layout.getLineTop(5));
        assertEquals(70f, layout.getPrimaryHorizontal(4), 0f);
        assertEquals(40f, layout.getLineWidth(1), 0f);
        // Snaps to the nearest boundary; past a wrapped line's end it stays before the newline.
        assertEquals(3, layout.getOffsetForHorizontal(0, 64));
        assertEquals(5, layout.getOffsetForHorizontal(0, 500));
        assertEquals(8, layout.getOffsetForHorizontal(1, 500));

        Path path = new Path();
        layout.getSelectionPath(7, 2, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 90, 50), bounds);
        // Only the newline, at a line's right edge: zero-width parts are left out.
        layout.getSelectionPath(5, 6, path);
        assertTrue(path.isEmpty());
    }
}

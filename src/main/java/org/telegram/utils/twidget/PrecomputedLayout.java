/*
 * Answers android.text.Layout geometry queries from precomputed data (line start offsets, line
 * tops and per-line x positions) instead of measuring text. Offset-to-line lookup feeds horizontal
 * positions, and those positions in turn build the selection rectangles. Line indices are clamped
 * before array access. Drawing does nothing; direction is always left-to-right, and padding,
 * descent, tabs and ellipsis report nothing.
 */
package org.telegram.utils.twidget;

import static java.lang.Math.max;
import static java.lang.Math.min;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;

/**
 * Layout backed by precomputed line offsets and per-character x positions.
 * It only answers geometry queries; drawing is left empty.
 */
public final class PrecomputedLayout extends Layout {
  public final LayoutData data;

  public PrecomputedLayout(LayoutData data) {
    // Raising the width to at least 1 keeps the base constructor from receiving a zero or negative
    // width.
    super(data.text, ParsedTextLayouts.measurePaint, Math.max(1, data.width), Alignment.ALIGN_NORMAL, 1f, 0f);
    this.data = data;
  }

  @Override
  public void draw(Canvas c) {
  }

  @Override
  public void draw(Canvas c, Path highlight, Paint highlightPaint, int cursorOffsetVertical) {
  }

  @Override
  public int getLineCount() {
    return data.lines.length;
  }

  @Override
  public int getLineTop(int line) {
    // The clamp allows index lines.length, so lineTops needs one more entry than there are lines;
    // getLineTop(lineCount) gives the bottom of the last line.
    return data.lineTops[max(0, min(line, data.lines.length))];
  }

  @Override
  public int getLineDescent(int line) {
    return 0;
  }

  @Override
  public int getLineStart(int line) {
    return data.lineStarts[max(0, min(line, data.lines.length))];
  }

  @Override
  public int getLineForOffset(int offset) {
    for (int i = 0; i < data.lines.length; i++) {
      if (offset < data.lineStarts[i + 1]) return i;
    }
    return data.lines.length - 1;
  }

  @Override
  public float getPrimaryHorizontal(int offset) {
    int line = getLineForOffset(offset);
    float[] row = data.lines[line];
    int start = data.lineStarts[line];
    // The row holds one x per character boundary. With start 10 and offset 13, this reads row[3];
    // out-of-range offsets clamp to the row's ends.
    int idx = max(0, min(offset - start, row.length - 1));
    return row[idx];
  }

  @Override
  public float getSecondaryHorizontal(int offset) {
    return getPrimaryHorizontal(offset);
  }

  @Override
  public float getLineLeft(int line) {
    return data.lines[max(0, min(line, data.lines.length - 1))][0];
  }

  @Override
  public float getLineRight(int line) {
    float[] row = data.lines[max(0, min(line, data.lines.length - 1))];
    return row[row.length - 1];
  }

  @Override
  public float getLineMax(int line) {
    return getLineRight(line);
  }

  @Override
  public int getOffsetForHorizontal(int line, float x) {
    line = max(0, min(line, data.lines.length - 1));
    float[] row = data.lines[line];
    int start = data.lineStarts[line];
    // As in getLineTop, the line + 1 lookup needs lineStarts to hold the end of the last line.
    int end = data.lineStarts[line + 1];
    int len = end - start;
    int best = 0;

    // Snap to the nearest character boundary by comparing with glyph midpoints.
    for (int i = 0; i <= len && i < row.length; i++) {
      if (i < len) {
        float ini = row[i], fni = row[i + 1];
        // Example with row {0, 8, 20}: x = 15 passes midpoint 4 and midpoint 14, so best becomes
        // 2.
        if (x >= (ini + fni) / 2) best = i + 1;
      }
    }
    // On wrapped lines, keep the offset before the trailing whitespace so it stays on this line.
    if (best == len && len > 0 && line < data.lines.length - 1) {
      char last = data.text.charAt(start + len - 1);
      if (Character.isWhitespace(last)) best = len - 1;
    }

    return start + best;
  }

  @Override
  public float getLineWidth(int line) {
    return getLineRight(line) - getLineLeft(line);
  }

  @Override
  public void getSelectionPath(int start, int end, Path dst) {
    dst.reset();
    if (start == end) return;
    if (end < start) {
      int t = end;
      end = start;
      start = t;
    }

    int l0 = getLineForOffset(start);
    int l1 = getLineForOffset(end);

    for (int l = l0; l <= l1; l++) {
      // Only the first and last lines are cut at the selection offsets; lines between them span
      // their full width.
      float left = l == l0 ? getPrimaryHorizontal(start) : getLineLeft(l);
      float right = l == l1 ? getPrimaryHorizontal(end) : getLineRight(l);
      // The bottom edge is the next line's top, and empty spans add no rectangle.
      if (right > left) dst.addRect(left, getLineTop(l), right, getLineTop(l + 1), Path.Direction.CW);
    }
  }

  @Override
  public int getParagraphDirection(int line) {
    return DIR_LEFT_TO_RIGHT;
  }

  @Override
  public boolean getLineContainsTab(int line) {
    return false;
  }

  @Override
  public android.text.Layout.Directions getLineDirections(int line) {
    return null;
  }

  @Override
  public int getTopPadding() {
    return 0;
  }

  @Override
  public int getBottomPadding() {
    return 0;
  }

  @Override
  public boolean isRtlCharAt(int offset) {
    return false;
  }

  @Override
  public int getEllipsisCount(int line) {
    return 0;
  }

  @Override
  public int getEllipsisStart(int line) {
    return 0;
  }
}

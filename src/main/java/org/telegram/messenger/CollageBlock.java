/*
 * Lays out and draws a page block that shows photos and videos as a collage, and routes touches
 * and clicks to them. The constructor keeps only the photo and video parts as PageBlockMediaItem
 * objects and fixes each item's bounds once. A lone item is sized from its aspect ratio. Several
 * items are placed on horizontal tracks computed from the spans of CollageContext.layoutCollage,
 * and per-item edge flags are recorded. draw then stretches those bounds across the side insets
 * and picks corner radii from the flags. onAttached gives the image receivers their parent view,
 * and onDetached undoes it.
 */
package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

public final class CollageBlock extends PageBlockView {
    /**
     * Shared by every collage block; created on the first draw and used for placeholder fills.
     */
    public static Paint paint;
    /**
     * Edge bits per entry of items, at the same index: 1 left, 2 right, 4 top, 8 bottom. They are
     * set in the constructor and read by draw.
     */
    public final int[] itemFlags;
    /**
     * When set, the top corners may take the full bubble radius in the default style of draw.
     */
    public final boolean rounded;
    /**
     * Height in pixels of the laid-out collage; the spacing gaps are taken out of the items, not
     * out of this total.
     */
    public final int totalHeight;
    /**
     * Holds only the photo and video parts, in source order; every index used by the other methods
     * refers to this list.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Item that accepted the last ACTION_DOWN; it gets the rest of that gesture and is cleared on
     * up or cancel.
     */
    public PageBlockMediaItem pressedItem;

    public CollageBlock(CollageContext collageContext, Rect block, int listStyle, TL_iv.pageBlockCollage block2, boolean rounded) {
        super(collageContext, block, listStyle);
        this.rounded = rounded;
        TL_iv.PageBlock part;
        // Other part types are dropped, so an index into items can differ from the index in
        // block2.items.
        for (int i = 0; i < block2.items.size(); i++) {
            PageBlockMediaItem created;
            part = block2.items.get(i);
            if (part instanceof TL_iv.pageBlockPhoto) {
                created = new PageBlockMediaItem(collageContext, (TL_iv.pageBlockPhoto) part);
            } else if (part instanceof TL_iv.pageBlockVideo) {
                created = new PageBlockMediaItem(collageContext, (TL_iv.pageBlockVideo) part);
            } else {
                created = null;
            }
            if (created != null) {
                items.add(created);
            }
        }
        // In the single-item case this may shrink below contentWidth; the multi-item layout keeps
        // it at contentWidth.
        int itemWidth = this.contentWidth;
        itemFlags = new int[items.size()];
        if (items.isEmpty()) {
            totalHeight = 0;
        } else if (items.size() == 1) {
            PageBlockMediaItem item = (PageBlockMediaItem) items.get(0);
            // A missing or non-positive ratio falls back to square. Example: width 1000 and ratio
            // 0.5 give height 2000; on a 1920x1080 screen the cap is 1056, so the item becomes 528
            // wide and 1056 high, keeping its ratio.
            float itemRatio = item.aspectRatio <= 0 ? 1 : item.aspectRatio;
            int singleHeight = (int) (itemWidth / itemRatio);
            // A single item is capped at 55% of the longer screen side.
            int maxHeight = (int) (Math.max(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y) * 0.55f);
            if (singleHeight > maxHeight) {
                singleHeight = maxHeight;
                itemWidth = (int) (maxHeight * itemRatio);
            }
            item.setBounds(0, 0, itemWidth, singleHeight);
            // left | right | top | bottom edge
            itemFlags[0] = 15;
            totalHeight = singleHeight;
        } else {
            // Unlike the single-item case, ratios are not defaulted here. Span i of the result
            // positions item i.
            float[] ratios = new float[items.size()];
            for (int i = 0; i < items.size(); i++) {
                PageBlockMediaItem item = (PageBlockMediaItem) items.get(i);
                ratios[i] = item.aspectRatio;
            }
            CollageSpan[] spans = CollageContext.layoutCollage(ratios);
            int maxTrack = 0;
            for (CollageSpan span : spans) {
                maxTrack = Math.max(maxTrack, span.lastTrack);
            }
            // Tracks are numbered from 0 up to the largest lastTrack; a track that no span touches
            // keeps size 0.
            int trackCount = maxTrack + 1;
            float[] trackSizes = new float[trackCount];
            for (CollageSpan span : spans) {
                // Single-track spans go first, so each track starts at the height of the tallest
                // span lying wholly inside it.
                if (span.firstTrack == span.lastTrack) {
                    trackSizes[span.firstTrack] = Math.max(trackSizes[span.firstTrack], span.height);
                }
            }
            // Spans covering several tracks use their per-track heights or share their height evenly.
            for (CollageSpan span : spans) {
                if (span.firstTrack != span.lastTrack) {
                    int spannedTracks = span.lastTrack - span.firstTrack + 1;
                    if (span.trackHeights != null && span.trackHeights.length == spannedTracks) {
                        for (int i = 0; i < spannedTracks; i++) {
                            trackSizes[span.firstTrack + i] = Math.max(trackSizes[span.firstTrack + i], span.trackHeights[i]);
                        }
                    } else {
                        float sharedTrackSize = span.height / spannedTracks;
                        for (int track = span.firstTrack; track <= span.lastTrack; track++) {
                            trackSizes[track] = Math.max(trackSizes[track], sharedTrackSize);
                        }
                    }
                }
            }
            int longSide = Math.max(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y);
            // Track sizes are relative to half of the longer screen side.
            float totalScale = longSide * 0.5f;
            // Each offset is rounded from the running float total, not summed from rounded
            // heights, so rounding never accumulates and neighbouring tracks share an exact pixel
            // edge. Example: sizes 0.4 and 0.3 on a 1920-pixel long side scale by 960 and give
            // offsets 0, 384, 672.
            int[] trackOffsets = new int[trackCount + 1];
            float runningEnd = 0;
            for (int track = 0; track < trackCount; track++) {
                trackOffsets[track] = Math.round(runningEnd * totalScale);
                runningEnd += trackSizes[track];
            }
            trackOffsets[trackCount] = Math.round(runningEnd * totalScale);
            int spacing = AndroidUtilities.dp(this.collageContext.hasCardStyle() ? 3 : 2);
            for (int i = 0; i < spans.length; i++) {
                CollageSpan span = spans[i];
                int top = trackOffsets[span.firstTrack];
                // Height runs to the start of the track after the span's last one, so a span over
                // both tracks in the example above is 672 pixels before spacing.
                int height = trackOffsets[span.lastTrack + 1] - top;
                // Horizontal values are in thousandths of the block width. Without an explicit
                // left offset a span starts after the spans to its left in its first track.
                int stepped = span.leftPermille;
                int left;
                int width;
                if (stepped > 0) {
                    left = Math.round(stepped * itemWidth / 1000f);
                } else {
                    // Example: a block 1000 wide with one other span covering this first track, at
                    // a lower column and with widthPermille 400, gives left 400.
                    int widthBefore = 0;
                    for (int j = 0; j < spans.length; j++) {
                        if (j == i) {
                            continue;
                        }
                        CollageSpan other = spans[j];
                        if (other.firstTrack <= span.firstTrack && other.lastTrack >= span.firstTrack && other.column < span.column) {
                            widthBefore += other.widthPermille;
                        }
                    }
                    left = Math.round(widthBefore * itemWidth / 1000f);
                }
                // Spans on the right edge run to the block's right side, so rounding leftovers
                // land in them instead of leaving a gap; the other spans give up the spacing on
                // their right.
                if ((span.flags & 2) != 0) {
                    width = itemWidth - left;
                } else {
                    width = Math.round(span.widthPermille * itemWidth / 1000f) - spacing;
                }
                // Only spans not on the bottom edge give up spacing below, so the collage's lower
                // edge stays flush.
                if ((span.flags & 8) == 0) {
                    height -= spacing;
                }
                PageBlockMediaItem item = (PageBlockMediaItem) items.get(i);
                // Negative sizes left by the spacing subtraction are clamped to zero.
                item.setBounds(
                    left,
                    top,
                    Math.max(0, width),
                    Math.max(0, height)
                );
                itemFlags[i] = span.flags;
            }
            totalHeight = trackOffsets[trackCount];
        }
    }

    @Override
    public void getItemRect(int index, Rect rect) {
        // Converts item bounds to view coordinates by adding the padding and the vertical offset;
        // an out-of-range index leaves rect untouched.
        if (index >= 0 && index < items.size()) {
            PageBlockMediaItem item = (PageBlockMediaItem) items.get(index);
            rect.set(
                padding.left + item.x,
                (int) offsetY + padding.top + item.y,
                padding.left + item.x + item.width,
                (int) offsetY + padding.top + item.y + item.height);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemCaption(int index) {
        if (index >= 0 && index < items.size()) {
            return ((PageBlockMediaItem) items.get(index)).getCaption();
        }
        return null;
    }

    @Override
    public int getContentHeight() {
        return totalHeight;
    }

    @Override
    public int getPreferredWidth() {
        return getTotalWidth();
    }

    @Override
    public int getTotalWidth() {
        // Always the content width plus both paddings, however wide the single-item layout ended
        // up.
        return padding.left + contentWidth + padding.right;
    }

    @Override
    public void onAttached() {
        // Each item gets the parent view before its image and preview receivers are attached, then
        // its own attach and state update run.
        for (int i = 0; i < items.size(); i++) {
            PageBlockMediaItem item = (PageBlockMediaItem) items.get(i);
            item.parentView = parentView;
            item.imageReceiver.setParentView(parentView);
            item.imageReceiver.onAttachedToWindow();
            item.previewReceiver.setParentView(parentView);
            item.previewReceiver.onAttachedToWindow();
            item.attach(parentView);
            item.updateState(parentView, false);
        }
    }

    @Override
    public boolean onItemClick(int index, View view) {
        if (index >= 0 && index < items.size()) {
            PageBlockMediaItem item = (PageBlockMediaItem) items.get(index);
            return item.performClick(view);
        }
        return false;
    }

    @Override
    public void onDetached() {
        // Mirrors onAttached: both receivers are detached, the attached object is cleared and the
        // item stops observing downloads for its owner's account.
        for (int i = 0; i < items.size(); i++) {
            PageBlockMediaItem item = (PageBlockMediaItem) items.get(i);
            item.imageReceiver.onDetachedFromWindow();
            item.previewReceiver.onDetachedFromWindow();
            item.attachedObject = null;
            DownloadController.getInstance(item.owner.currentAccount).removeObserver(item);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0x0f000000);
        }
        final boolean drawWithCollageCorners = useCollageCorners();
        final int barWidth = AndroidUtilities.dp(2);
        final CollageContext collageContext = this.collageContext;
        final boolean hasCollagePartNeighbors = collageContext.hasCardStyle();
        // Outside collage corners and card style the items also cover the side insets.
        final int gapRight = drawWithCollageCorners || hasCollagePartNeighbors ? 0 : collageContext.insetLeft - barWidth;
        final int cornerBarBottom = drawWithCollageCorners || hasCollagePartNeighbors ? 0 : collageContext.insetRight - barWidth;
        final int width = this.contentWidth;
        // Stays 1 when width is 0 or neither gap is positive. Example: width 1000, gapRight 20 and
        // cornerBarBottom 30 give 1.05; an item at x 0 then starts at -20, and one at x 500 and
        // 500 wide spans 505 to 1030.
        final float coverStretch = width > 0 && (gapRight > 0 || cornerBarBottom > 0) ? (float) (width + gapRight + cornerBarBottom) / width : 1.0f;

        for (int a = 0; a < items.size(); a++) {
            final PageBlockMediaItem item = (PageBlockMediaItem) items.get(a);
            final ImageReceiver imageReceiver = item.imageReceiver;
            final int gridLeft = item.x;
            final int left = Math.round(gridLeft * coverStretch) - gapRight;
            final int imageWidth = Math.round(item.width * coverStretch);
            // An item without a flag entry counts as having no outer edge, so it gets no rounded
            // corners.
            final int innerFlags = itemFlags != null && a < itemFlags.length ? itemFlags[a] : 0;
            final boolean innerTop = (innerFlags & 4) != 0;
            final boolean inneRight = (innerFlags & 2) != 0;
            final boolean innerBottom = (innerFlags & 8) != 0;
            final boolean innerLeft = (innerFlags & 1) != 0;
            // A corner is rounded only where both of its edges lie on the collage's outer edge.
            if (drawWithCollageCorners) {
                final int collageRadius = AndroidUtilities.dp(8);
                imageReceiver.setRoundRadii(
                    innerTop && innerLeft ? collageRadius : 0,
                    innerTop && inneRight ? collageRadius : 0,
                    innerBottom && inneRight ? collageRadius : 0,
                    innerBottom && innerLeft ? collageRadius : 0
                );
            } else if (collageContext.hasCardStyle()) {
                // Card style rounds all four corners of every item, whatever its edges.
                imageReceiver.setRoundRadius(AndroidUtilities.dp(12));
            } else {
                final int singleBlockRadius = SharedConfig.bubbleRadius;
                // Qualifying corners use the bubble radius less 2 when it is above 2, or at most
                // 3dp otherwise. Top-left takes the full radius when rounded is set, the context
                // is not nested and it is not last-but-not-first. Top-right takes it under the
                // same rules unless the context is both first and last. Bottom corners never
                // exceed the 3dp cap.
                final int radius = singleBlockRadius > 2 ? AndroidUtilities.dp(singleBlockRadius - 2) : AndroidUtilities.dp(singleBlockRadius);
                final int maxTheme = Math.min(AndroidUtilities.dp(3), radius);
                final boolean outerCorner = this.rounded;
                final int leftTopTheme = innerTop && innerLeft ? (outerCorner && !collageContext.isNested() && (collageContext.isFirst() || !collageContext.isLast()) ? radius : maxTheme) : 0;
                final int rightTopTheme = innerTop && inneRight ? (outerCorner && !collageContext.isNested() && (!collageContext.isFirst() || !collageContext.isLast()) ? radius : maxTheme) : 0;
                final int rightBottomTheme = innerBottom && inneRight ? maxTheme : 0;
                final int leftBottomTheme = innerBottom && innerLeft ? maxTheme : 0;
                imageReceiver.setRoundRadii(leftTopTheme, rightTopTheme, rightBottomTheme, leftBottomTheme);
            }
            // The image and the placeholder use the same stretched left and width, so they always
            // coincide.
            imageReceiver.setImageCoords(left, item.y, imageWidth, item.height);
            // Placeholder background until the image is fully shown.
            if (!imageReceiver.hasImage() || imageReceiver.currentAlpha != 1) {
                canvas.drawRect(left, item.y, left + imageWidth, item.y + item.height, paint);
            }

            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final ArrayList items = this.items;
        final int action = event.getActionMasked();
        final Rect bounds = this.padding;
        // Coordinates are shifted into item space for hit testing and restored in finally, so the
        // caller sees the event unchanged on every return path.
        event.offsetLocation(-bounds.left, -bounds.top);
        try {
            if (action == MotionEvent.ACTION_DOWN) {
                pressedItem = null;
                // The first item in list order that contains the point and accepts the event owns
                // the gesture; if none does, the event is not consumed.
                for (int a = 0; a < items.size(); a++) {
                    final PageBlockMediaItem item = (PageBlockMediaItem) items.get(a);
                    if (item.contains(event.getX(), event.getY())) {
                        if (item.handleTouch(parentView, event)) {
                            pressedItem = item;
                            return true;
                        }
                    }
                }
                return false;
            } else if (pressedItem == null) {
                return false;
            } else {
                final boolean handled = pressedItem.handleTouch(parentView, event);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressedItem = null;
                }
                return handled;
            }
        } finally {
            event.offsetLocation(bounds.left, bounds.top);
        }
    }
}

/*
 * Checks, under Robolectric with native graphics, how page blocks lay out, draw and handle touch:
 * collages of photo and video items fitted to a 1000-pixel page, a drawer for text layouts with
 * emoji, a block of two stacked texts, and button spans. Tests build their blocks through page()
 * and collage(), then read item rectangles, content heights and pixels of a bitmap the block has
 * drawn into. The touch test also sets up the launcher activity and answers file requests through
 * registerAnswer, so that attaching a block loads its photo and a tap opens its video.
 */
package org.telegram.messenger;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageBlocksTest {

    /**
     * Every test page is 1000 pixels wide, the width each collage row is fitted to.
     */
    private static CollageContext page() {
        CollageContext ctx = new CollageContext();
        ctx.availableWidth = 1000;
        return ctx;
    }

    /**
     * Builds a collage from (width, height) pairs, so sizes must have an even length: the first
     * pair becomes a photo and every later pair a video. A nested collage entry is added ahead of
     * them, yet the first test counts three items for three pairs, so that entry is not an item.
     * The block gets zero padding and the given list style.
     */
    private static CollageBlock collage(CollageContext ctx, int listStyle, int... sizes) {
        TL_iv.pageBlockCollage block = new TL_iv.pageBlockCollage();
        block.items.add(new TL_iv.pageBlockCollage());
        for (int i = 0; i < sizes.length; i += 2) {
            TL_iv.pageBlockPhoto photo = i == 0 ? new TL_iv.pageBlockPhoto() : new TL_iv.pageBlockVideo();
            photo.w = sizes[i];
            photo.h = sizes[i + 1];
            block.items.add(photo);
        }
        return new CollageBlock(ctx, new Rect(0, 0, 0, 0), listStyle, block, true);
    }

    /**
     * The 1000x1500 bitmap is tall enough for the 1333-high collage of the first test, so any
     * pixel of it can be read back.
     */
    private static Bitmap draw(PageBlockView block) {
        Bitmap bitmap = Bitmap.createBitmap(1000, 1500, Bitmap.Config.ARGB_8888);
        block.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void collageLaysOutRowsAndDrawsPlaceholdersAndImages() {
        // The shared screen size is set before the block is built, so the sizes asserted below do
        // not depend on what an earlier test left there.
        AndroidUtilities.displaySize.set(1000, 2000);
        CollageBlock block = collage(page(), 1, 100, 100, 100, 100, 200, 100);
        assertEquals(3, block.getItemCount());
        Rect first = new Rect(), second = new Rect(), third = new Rect();
        block.getItemRect(0, first);
        block.getItemRect(1, second);
        block.getItemRect(2, third);
        // A lone square first row over a row of a square and a 2:1 item, each row as wide as the page.
        int gap = AndroidUtilities.dp(2);
        // The second row holds 1 + 2 = 3 aspect units across 1000 pixels, so it is 1000 / 3 = 333
        // tall: the square takes 333 and the 2:1 item the other 667. The gap comes off an item's
        // right or bottom edge only where another item lies there, so the last row keeps its full
        // height and the right column its full width.
        assertEquals(new Rect(0, 0, 1000, 1000 - gap), first);
        assertEquals(new Rect(0, 1000, 333 - gap, 1333 ), second);
        assertEquals(new Rect(333, 1000, 1000, 1333), third);
        // The content height is the bottom of the last row: 1000 + 333.
        assertEquals(1333, block.getContentHeight());
        assertArrayEquals(new int[]{7, 9, 10}, block.itemFlags);

        // Only the third item gets an image; the first keeps none, so the draw below shows a
        // placeholder there.
        PageBlockMediaItem lone = (PageBlockMediaItem) block.items.get(0);
        ((PageBlockMediaItem) block.items.get(2)).imageReceiver.setImageBitmap(new ColorDrawable(Color.RED));
        Bitmap bitmap = draw(block);
        // Inside the first item, which has no image, only a faint placeholder is drawn: alpha 0x0f
        // out of 0xff.
        assertEquals(0x0f, Color.alpha(bitmap.getPixel(500, 500)));
        // The point (700, 1200) lies in the third item (x 333 to 1000, y 1000 to 1333), where the
        // red drawable is painted opaque.
        assertEquals(Color.RED, bitmap.getPixel(700, 1200));
        // With list style 1, the lone first item gets radius dp(8) in its first two corner entries
        // and none in the other two.
        int r = AndroidUtilities.dp(8);
        assertArrayEquals(new int[]{r, r, 0, 0}, lone.imageReceiver.roundRadius);
    }

    @Test
    public void aSingleItemIsCappedAndAnEmptyCollageHasNoHeight() {
        AndroidUtilities.displaySize.set(1000, 2000);
        CollageBlock block = collage(page(), 0, 100, 200);
        Rect rect = new Rect();
        block.getItemRect(0, rect);
        // A lone 100x200 item is capped at 550 of the 1000 pixels in width, and its 1:2 ratio
        // makes it 1100 tall.
        assertEquals(new Rect(0, 0, 550, 1100), rect);
        // With no size pairs there are no items, and the height is zero.
        assertEquals(0, collage(page(), 0).getContentHeight());
        // An index past the single item yields a null caption rather than an exception.
        assertNull(block.getItemCaption(5));
    }

    @Test
    public void touchOpensTheItemUnderTheFingerAndAttachLoadsAndDrawsItsPhoto() throws Exception {
        // The launcher activity is set up first, because the photo viewer opened by the tap below
        // is shown over it.
        org.robolectric.Robolectric.buildActivity(org.telegram.ui.LaunchActivity.class).setup();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Any download other than a photo returns these three bytes, so a saved file length of 3
        // later shows that the video answer was the one written.
        byte[] video = {1, 2, 3};
        // Every file request is answered at once: photo locations get the 4x4 red PNG and anything
        // else gets the video bytes.
        org.telegram.tgnet.ConnectionsManager.getInstance(0).registerAnswer(TLRPC.TL_upload_getFile.class, request -> {
            TLRPC.TL_upload_getFile get = (TLRPC.TL_upload_getFile) request;
            TLRPC.TL_upload_file file = new TLRPC.TL_upload_file();
            file.bytes = get.location instanceof TLRPC.TL_inputPhotoFileLocation ? png.toByteArray() : video;
            return file;
        });
        CollageContext ctx = page();
        // Two squares share one row, so the right item (index 1, a video block) covers the point
        // (700, 100) used for the taps.
        CollageBlock block = collage(ctx, 0, 100, 100, 100, 100);
        PageBlockMediaItem right = (PageBlockMediaItem) block.items.get(1);
        // The right item gets a photo with one size, which attaching requests, and a video
        // document, which the tap downloads.
        right.block.photo = new TLRPC.TL_photo();
        right.block.photo.id = 31;
        TLRPC.PhotoSize size = new TLRPC.PhotoSize();
        size.location = new TLRPC.FileLocation();
        size.location.volume_id = 31;
        right.block.photo.sizes.add(size);
        ((TL_iv.pageBlockVideo) right.block).video = new TLRPC.TL_document();
        ((TL_iv.pageBlockVideo) right.block).video.id = 32;
        View view = new View(RuntimeEnvironment.getApplication());
        block.parentView = view;
        block.onAttached();
        // onAttached starts the photo download, and draining the stage queue lets it finish before
        // the pixel check.
        KeyLogServer.drain(Utilities.stageQueue);
        Rect rect = new Rect();
        block.getItemRect(1, rect);
        assertEquals(Color.RED, draw(block).getPixel(rect.centerX(), rect.centerY()));

        // A press inside the right item is consumed.
        assertTrue(block.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 100, 0)));
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 700, 100, 0);
        block.onTouchEvent(up);
        KeyLogServer.drain(Utilities.stageQueue);
        // the video is loaded on the click and opens over the launcher
        assertTrue(org.telegram.ui.PhotoViewer.getInstance().isVisible());
        android.view.ViewGroup shown = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertTrue(shown.getChildAt(0) instanceof android.widget.VideoView);
        // The stored video file holds the three-byte answer, so it came from this download and not
        // from the photo's PNG.
        assertEquals(3, FileLoader.getPathToAttach(((TL_iv.pageBlockVideo) right.block).video).length());
        // The pressed item is cleared once the touch ends.
        assertNull(block.pressedItem);
        // At y = 5000, below the collage's content, a press hits no item and is not consumed.
        assertFalse(block.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 700, 5000, 0)));
        // Detaching releases the right item's image receiver and drops it from the download
        // observers.
        block.onDetached();
        assertFalse(right.imageReceiver.attached || DownloadController.getInstance(0).downloadObservers.contains(right));
    }

    @Test
    public void textLayoutDrawerPaintsDecorationTextAndEmoji() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(40);
        SpannableStringBuilder text = new SpannableStringBuilder("ab x");
        EmojiSpan emoji = new EmojiSpan(42, 0);
        // The emoji span covers only the last character, at index 3, and names holder 42.
        text.setSpan(emoji, 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DrawState state = new DrawState();
        state.layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, 500).build();
        state.emojis.add(emoji);
        // Holder 42 is painted blue, so blue pixels at the span show that the drawer used it.
        state.emojiHolders.put(42, new ColorDrawable(Color.BLUE));
        Bitmap bitmap = Bitmap.createBitmap(500, 100, Bitmap.Config.ARGB_8888);
        new TextLayoutDrawer(state, null, Color.GREEN).draw(new Canvas(bitmap));
        int emojiX = (int) state.layout.getPrimaryHorizontal(3);
        // Five pixels right of where the emoji starts on the first line, the pixel is blue.
        assertEquals(Color.BLUE, bitmap.getPixel(emojiX + 5, 20));
        // Near the bottom-left of the first line, the pixel is the green passed to the drawer.
        assertEquals(Color.GREEN, bitmap.getPixel(2, state.layout.getLineBottom(0) - 2));
        // Drawing also sets the animation reference in the state.
        assertNotNull(state.animationRef.get());
    }

    @Test
    public void staticTextBlockStacksItsTwoTexts() {
        StaticTextLayoutBlock block = new StaticTextLayoutBlock(page(), new Rect(10, 0, 10, 0), 0,
                new SpannableStringBuilder("title"), new SpannableStringBuilder("credit"), Layout.Alignment.ALIGN_CENTER);
        // Padding of 10 on the left and 10 on the right leaves 1000 - 10 - 10 = 980 for the text.
        assertEquals(980, block.contentWidth);
        // The two layouts are stacked with no space between them.
        assertEquals(block.textLayout.getHeight() + block.secondLayout.getHeight(), block.getContentHeight());
    }

    @Test
    public void buttonSpanSizesCentresAndDraws() {
        TL_iv.textButton button = new TL_iv.textButton();
        TL_iv.textConcat concat = new TL_iv.textConcat();
        TL_iv.textCustomEmoji emoji = new TL_iv.textCustomEmoji();
        emoji.alt = "*";
        TL_iv.textPlain plain = new TL_iv.textPlain();
        plain.text = "Buy";
        concat.texts.add(emoji);
        concat.texts.add(plain);
        button.text = concat;
        // A disabled button type makes the layout disabled, and the emoji placed before the plain
        // text sets emojiFirst but not emojiLast.
        button.type = new TL_keyboard.TL_inlineButtonTypeDisabled();
        ButtonSpan span = new ButtonSpan(page(), 0, button, null);
        assertTrue(span.layout.disabled && span.layout.emojiFirst && !span.layout.emojiLast);
        Paint paint = new Paint();
        paint.setTextSize(30);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Expanded with an extra height of 200, getSize reports the layout width plus dp(1) on
        // each side and stretches the metrics so that descent - ascent is 200.
        span.expanded = true;
        span.extraHeight = 200;
        assertEquals(span.layout.width + 2 * AndroidUtilities.dp(1), span.getSize(paint, "x", 0, 1, fm));
        assertEquals(200, fm.descent - fm.ascent);

        View host = new View(RuntimeEnvironment.getApplication());
        span.attachView(host);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Drawn between top 0 and bottom 300 with baseline 150, the button's bounds are centred on
        // y = 150, within one pixel.
        span.draw(new Canvas(bitmap), "x", 0, 1, 10, 0, 150, 300, paint);
        assertEquals(150, span.bounds.centerY(), 1);
        // Three pixels inside its left edge, the button has painted something.
        assertNotEquals(0, Color.alpha(bitmap.getPixel((int) span.bounds.left + 3, 150)));
        // Detaching the only host view brings the owner's attach count back to zero.
        span.detachView(host);
        assertEquals(0, span.layout.owner.attachCount);

        // Built with true as its last argument and with scale 1, the span reports exactly the
        // layout width, with no dp(1) margins, and sets the ascent to -(dp(10) + dp(8)).
        ButtonSpan standalone = new ButtonSpan(page(), 1, button, true);
        standalone.scale = 1;
        // The metrics are read again, so the ascent checked below is the one this span sets.
        fm = paint.getFontMetricsInt();
        assertEquals(standalone.layout.width, standalone.getSize(paint, "x", 0, 1, fm));
        assertEquals(-AndroidUtilities.dp(10) - AndroidUtilities.dp(8), fm.ascent);
    }
}

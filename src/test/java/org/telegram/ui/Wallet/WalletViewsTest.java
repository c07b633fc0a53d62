package org.telegram.ui.Wallet;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The wallet's views: animated amount span, spinner frames, bitmap, card sizing, layout listeners, options. */
@RunWith(RobolectricTestRunner.class)
public class WalletViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void animatedSpanWidthFollowsProgressAndDrawsSmaller() {
        AmountTextView owner = new AmountTextView(context);
        owner.suffixText = " TON";
        AnimatedTextSpan span = new AnimatedTextSpan(owner, "12", true, true);
        span.fromSize = 100;
        span.toSize = 200;
        owner.animationProgress = 0;
        Paint paint = new Paint();
        paint.setTextSize(44);
        Paint.FontMetricsInt fm = new Paint.FontMetricsInt();
        assertEquals(100, span.getSize(paint, "12", 0, 2, fm));
        assertEquals(paint.getFontMetricsInt().descent, fm.descent);
        owner.animationProgress = 1;
        assertEquals(200, span.currentSize());
        ArrayList<String> drawn = new ArrayList<>();
        TextPart part = new TextPart() {
            @Override
            public void draw(Canvas canvas, Paint p, String text, float x, int y) {
                drawn.add(text + "@" + x + "/" + p.getTextSize());
            }
        };
        span.mainPart = part;
        span.suffixPart = part;
        span.offset = 4;
        span.draw(new Canvas(), "12", 0, 2, 10, 0, 30, 50, paint);
        assertEquals("[ TON@6.0/28.0, 12@6.0/28.0]", drawn.toString());
        assertEquals(44f, paint.getTextSize(), 0);
    }

    @Test
    public void spinSlowsToAStopAndIdleOrbitAdvances() {
        SpinnerView view = new SpinnerView(context);
        view.spinning = view.animating = true;
        view.spinVelocity = 100;
        view.spinCallback.doFrame(1_000_000_000L);
        float decay = (float) Math.exp(-(1 / 60f) / 0.55f);
        assertEquals((1 - decay) * 55f, view.rotation, 1e-4);
        assertEquals(100 * decay, view.spinVelocity, 1e-4);
        view.spinVelocity = 0.4f;
        view.spinCallback.doFrame(1_010_000_000L);
        assertFalse(view.animating);
        assertEquals(0, view.lastSpinFrameTime);

        view.attached = view.visible = true;
        view.content = "card";
        view.pulseCallback.doFrame(1_000_000_000L);
        assertEquals(0f, view.orbitAngle, 0);
        view.pulseCallback.doFrame(1_050_000_000L);
        assertEquals(-0.9f, view.orbitAngle, 1e-4);
        assertEquals(9 * Math.sin(2 * Math.PI * 0.05 / 8), view.wobble, 1e-4);
        view.touchState = 0;
        view.pulseCallback.doFrame(1_100_000_000L);
        assertEquals(-0.9f, view.orbitAngle, 1e-4);
        assertEquals(1_100_000_000L, view.lastPulseFrameTime);
    }

    @Test
    public void bitmapViewStretchesALiveBitmapOnly() {
        PreviewLayout owner = new PreviewLayout(context);
        BitmapView view = new BitmapView(owner, context);
        view.layout(0, 0, 30, 20);
        owner.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        owner.bitmap.recycle();
        view.draw(new Canvas(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertTrue(owner.drawRect.isEmpty());
        owner.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(new Rect(0, 0, 30, 20), owner.drawRect);
    }

    @Test
    public void limitedCardNarrowsToFitAndReappliesStickerState() {
        StickerEditor editor = new StickerEditor(context);
        LimitedHeightView view = new LimitedHeightView(editor, context);
        view.setPadding(10, 10, 10, 10);
        view.setCardHolder("EQ");
        int width = MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY);
        view.measure(width, 0);
        int natural = view.getMeasuredHeight();
        editor.maxHeight = natural / 2;
        view.measure(width, 0);
        assertEquals(20 + (int) (480 * ((float) (editor.maxHeight - 20) / (natural - 20))), view.getMeasuredWidth());

        editor.stickerState = "state";
        float[] style = {1f, 2f};
        view.setStickerStyle(style);
        assertSame(style, view.stickerStyle);
        assertEquals("state", editor.appliedState);
        assertSame(style, editor.appliedStyle);
    }

    @Test
    public void layoutChangesRelayTilesAndKeepFocusedFieldVisible() {
        TileLayout tiles = new TileLayout(context);
        Tile tile = new Tile(new View(context));
        tile.view.layout(0, 0, 5, 5);
        tiles.tiles.put(1, tile);
        LayoutChangeListener tileListener = new LayoutChangeListener(tiles, 0);
        tileListener.onLayoutChange(tiles, 0, 0, 10, 10, 0, 0, 10, 10);
        assertFalse(tile.laidOut);
        tileListener.onLayoutChange(tiles, 0, 0, 10, 20, 0, 0, 10, 10);
        assertTrue(tile.laidOut);
        assertTrue(tile.view.isLayoutRequested());

        ArrayList<Rect> asked = new ArrayList<>();
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
                asked.add(immediate ? rect : null);
                return true;
            }
        };
        WalletAddressView address = new WalletAddressView(context);
        parent.addView(address);
        for (int i = 0; i < 2; i++) {
            EditText field = new EditText(context);
            address.addView(field);
            address.items.add(field);
        }
        address.items.get(1).layout(0, 0, 40, 12);
        address.items.get(1).requestFocus();
        LayoutChangeListener keyboard = new LayoutChangeListener(address, 1);
        keyboard.onLayoutChange(address, 0, 0, 10, 200, 0, 0, 10, 100);
        assertTrue(asked.isEmpty());
        keyboard.onLayoutChange(address, 0, 0, 10, 100, 0, 0, 10, 200);
        assertEquals("[Rect(0, 0 - 40, 12)]", asked.toString());
    }

    @Test
    public void toggledOptionMarksPageChanged() {
        SettingsPage page = new SettingsPage();
        FlagSettingView option = new FlagSettingView(page, context, new SettingItem());
        assertFalse(page.changed);
        option.toggle();
        assertTrue(page.changed);
    }
}

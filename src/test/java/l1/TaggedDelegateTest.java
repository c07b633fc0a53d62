/*
 * Tests the TaggedDelegate class by wrapping it around many unrelated targets and checking what
 * each delegate call does to its target. The areas covered are QR decoding and detection with
 * ZXing, toolbar menu callbacks, window insets, popup menus, touch and gesture handling, stream
 * reading, text replacement, sliders and several small holders. Most tests build the target, set
 * its fields directly, call the delegate, then assert on the target's state or on values that
 * lambdas record. Work posted to the main looper only runs once the test advances the looper's
 * clock with idleFor or idle, so each test does that before asserting.
 */
package l1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.RectF;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ButtonsHostView;
import org.telegram.messenger.ButtonsTouchHelper;
import org.telegram.messenger.TextButtonLayout;
import org.telegram.ui.ActionBar.ActionMenuContainer;
import org.telegram.ui.ActionBar.MenuSubItem;
import org.telegram.ui.ActionBar.ThemeConfig;
import org.telegram.ui.BrightnessCell;
import org.telegram.ui.Cells.ButtonsDelegate;
import org.telegram.ui.Cells.InfoTextCell;
import org.telegram.ui.Cells.SliderCell;
import org.telegram.ui.Cells.SliderConfig;
import org.telegram.ui.Components.ActionMenuHolder;
import org.telegram.ui.Components.CaptionEditorView;
import org.telegram.ui.Components.ClickableArea;
import org.telegram.ui.Components.InsetsContainerView;
import org.telegram.ui.Components.OverlayPanel;
import org.telegram.ui.Components.PagedPreviewLayout;
import org.telegram.ui.Components.RecyclerHolder;
import org.telegram.ui.Components.TouchGestureListener;
import org.telegram.ui.SheetActivity;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.Wallet.WalletInputActivity;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateTest {
    /**
     * One application context, taken from the Robolectric runtime and shared by every view and
     * activity these tests create.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The symbol's modules, scaled by scale, inside a 4-module quiet zone. */
    private static BitMatrix qr(String text, Map<EncodeHintType, ?> hints, int scale) throws Exception {
        ByteMatrix m = Encoder.encode(text, ErrorCorrectionLevel.M, hints).getMatrix();
        // Scale 1 drops the quiet zone, so the decode test gets a matrix of exactly the symbol's
        // modules; larger scales keep the 4-module border that the detector test's pixel positions
        // assume.
        int quiet = scale == 1 ? 0 : 4;
        // Worked example: a 25-module symbol at scale 4 is (25 + 2 * 4) * 4 = 132 pixels per side.
        int size = (m.getWidth() + 2 * quiet) * scale;
        BitMatrix bits = new BitMatrix(size, size);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y) == 1) {
                    // Each dark module becomes a scale-by-scale square, shifted by the quiet zone;
                    // at scale 4, module (18, 18) covers pixels 88 to 91 on both axes.
                    bits.setRegion((x + quiet) * scale, (y + quiet) * scale, scale, scale);
                }
            }
        }
        return bits;
    }

    /**
     * Returns whatever decoding throws, or null if it succeeds, so a test can assert on the
     * exception's type instead of letting it escape.
     */
    private static Throwable decodeError(BitMatrix bits) {
        try {
            new TaggedDelegate(6).decodeMatrix(new b4.BitMatrixParser(bits));
            return null;
        }
        catch (Throwable t) {
            return t;
        }
    }

    @Test
    public void decodeMatrixReadsQrText() throws Exception {
        BitMatrix bits = qr("HELLO QR 2026", null, 1);
        // This alphanumeric text fits a 21-module version 1 symbol at level M, and inverting its
        // bottom-right module leaves one error for the decoder to repair and count.
        bits.flip(bits.getWidth() - 1, bits.getHeight() - 1);
        DecoderResult result = new TaggedDelegate(6).decodeMatrix(new b4.BitMatrixParser(bits));
        assertEquals("HELLO QR 2026", result.getText());
        assertEquals("M", result.getECLevel());
        assertEquals(1, (int) result.getErrorsCorrected());
        // The plain alphanumeric symbol reports modifier 1 and, with no byte-mode data, no raw
        // byte segments.
        assertEquals(1, result.getSymbologyModifier());
        assertNull(result.getByteSegments());

        // The UTF-8 hint makes the encoder write this text in byte mode under an ECI, which is why
        // the decoder reports modifier 2 and one raw byte segment.
        DecoderResult utf8 = new TaggedDelegate(6).decodeMatrix(new b4.BitMatrixParser(qr("Grüße, 東京", Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"), 1)));
        assertEquals("Grüße, 東京", utf8.getText());
        assertEquals(2, utf8.getSymbologyModifier());
        assertEquals(1, utf8.getByteSegments().size());

        BitMatrix damaged = qr("HELLO QR 2026", null, 1);
        // Inverting the last 8 columns from row 11 to row 20, 80 modules in all, damages more
        // codewords than level M can correct, so decoding ends in a ChecksumException.
        for (int y = 11; y < damaged.getHeight(); y++) {
            for (int x = damaged.getWidth() - 8; x < damaged.getWidth(); x++) {
                damaged.flip(x, y);
            }
        }
        assertTrue(decodeError(damaged) instanceof ChecksumException);
    }

    @Test
    public void detectorFindsAlignmentPatternAndModuleSize() throws Exception {
        // This text needs version 2 at level M: a 25-module symbol whose one alignment pattern is
        // centred on module (18, 18), which lands at pixel (18 + 4) * 4 + 2 = 90 on both axes.
        BitMatrix image = qr("HELLO QR CODE VERSION TWO 1234567", null, 4);
        TaggedDelegate detector = new TaggedDelegate(image, 7);
        nb.AlignmentPattern pattern = detector.detectAlignmentPattern(4f, 4f, 88, 92);
        assertEquals(90f, pattern.getX(), 1f);
        assertEquals(90f, pattern.getY(), 1f);
        // (30, 30) and (102, 30) are the centres of the top-left and top-right finder patterns,
        // modules 3 and 21 plus the quiet zone times 4 plus 2, so the measured size should come
        // out near the scale of 4.
        assertEquals(4f, detector.measureModuleSize(new ResultPoint(30, 30), new ResultPoint(102, 30)), 0.5f);

        TaggedDelegate blank = new TaggedDelegate(new BitMatrix(120, 120), 7);
        // An image with no dark pixels gives NaN instead of a module size, and the alignment
        // search throws NotFoundException for both values of its second argument.
        assertTrue(Float.isNaN(blank.measureModuleSize(new ResultPoint(30, 30), new ResultPoint(90, 30))));
        assertThrows(NotFoundException.class, () -> blank.detectAlignmentPattern(4f, 4f, 60, 60));
        assertThrows(NotFoundException.class, () -> blank.detectAlignmentPattern(4f, 0.5f, 60, 60));
    }

    @Test
    public void menuCallbacksReachToolbarProviders() {
        Toolbar toolbar = new Toolbar(ctx);
        int[] closed = {0};
        boolean[] consumes = {true};
        // The provider added to the toolbar's a0.c list counts calls to s() in closed and answers
        // o() with the current value of consumes.
        toolbar.a0.c.add(new androidx.fragment.app.u_2(new androidx.fragment.app.u_2.Provider() {
            public void s() {
                closed[0]++;
            }

            public boolean o() {
                return consumes[0];
            }
        }));
        l.MenuBuilder menu = new l.MenuBuilder();
        TaggedDelegate toolbarCallback = new TaggedDelegate(toolbar, 2);
        TaggedDelegate menuCallback = new TaggedDelegate(toolbar.a, 3);
        // With toolbar.a.L pointing at the toolbar-side delegate, a mode change through the
        // menu-side delegate reaches the provider's s() once.
        toolbar.a.L = toolbarCallback;
        menuCallback.onMenuModeChange(menu);
        assertEquals(1, closed[0]);
        // Once the presenter reports its overflow as showing, a mode change through the
        // toolbar-side delegate leaves the count at 1.
        toolbar.a.K = new m.MenuPresenter();
        toolbar.a.K.overflowShowing = true;
        toolbarCallback.onMenuModeChange(menu);
        assertEquals(1, closed[0]);

        // The listener installed as toolbar.a.Q holds the toolbar in b, and the menu-side result
        // then follows the provider's o(): true, then false once consumes is cleared.
        k7.a_2 listener = new k7.a_2(1);
        listener.b = toolbar;
        toolbar.a.Q = listener;
        assertTrue(menuCallback.onMenuItemSelected(menu, null));
        consumes[0] = false;
        assertFalse(menuCallback.onMenuItemSelected(menu, null));
        // The toolbar-side delegate returns false for item selection here.
        assertFalse(toolbarCallback.onMenuItemSelected(menu, null));
    }

    @Test
    public void layoutJobsPadInsetsPopupMenusAndPreview() {
        View content = new View(ctx);
        TaggedDelegate padder = new TaggedDelegate(new InsetsContainerView(new View(ctx), content), 0);
        // The insets are reported as consumed, and their second and fourth values, 2 and 4, become
        // the content's top and bottom padding.
        assertSame(insets.WindowInsetsData.CONSUMED, padder.onApplyWindowInsets(content, new insets.WindowInsetsData(new geometry.EdgeInsets(1, 2, 3, 4))));
        assertEquals(2, content.getPaddingTop());
        assertEquals(4, content.getPaddingBottom());

        ActionMenuHolder holder = new ActionMenuHolder(new ActionMenuContainer(ctx));
        TaggedDelegate popup = new TaggedDelegate(holder, 0);
        boolean[] ran = {false};
        MenuSubItem item = popup.addMenuItem(7, () -> ran[0] = true, "Copy", true, true);
        popup.addTextItem("About this menu");
        // A newly added item takes its text colour from the theme's menu colour key.
        assertEquals(org.telegram.ui.ActionBar.ThemeHelper.getColor(ThemeConfig.menuColorKey), item.getCurrentTextColor());
        // The selection is made directly on the menu's second child, the text item, so
        // resetSelection must clear a selection it did not set itself.
        holder.menu.selectItem(1);
        popup.resetSelection();
        assertFalse(holder.menu.getChildAt(1).isSelected());
        // Clicking the item both runs the runnable passed to addMenuItem and hides the menu.
        item.performClick();
        assertTrue(ran[0]);
        assertEquals(View.GONE, holder.menu.getVisibility());

        PagedPreviewLayout preview = new PagedPreviewLayout(ctx);
        preview.mainView = preview.actionView = new View(ctx);
        preview.storeAvailable = true;
        preview.currentIndex = 3;
        preview.pendingState = "page";
        TaggedDelegate previewDelegate = new TaggedDelegate(preview, 0);
        // the store stand-in reports no in-app purchase type, so a purchase is still needed
        assertTrue(previewDelegate.needsPurchase());
        // resetState drops the pending state and moves the current index from 3 back to 0.
        previewDelegate.resetState();
        assertNull(preview.pendingState);
        assertEquals(0, previewDelegate.getCurrentIndex());
        // The overlay is marked visible with its alpha forced to 0; after refreshLayout and 500 ms
        // of looper time its alpha must be back at 1.
        preview.overlayPanel = new OverlayPanel(ctx, preview);
        preview.overlayPanel.setAlpha(0f);
        preview.overlayPanel.visible = true;
        previewDelegate.refreshLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, preview.overlayPanel.getAlpha(), 0f);
    }

    @Test
    public void touchDelegatesPressTapAndLongClickButtons() {
        ButtonsHostView host = new ButtonsHostView(ctx);
        List<String> events = new ArrayList<>();
        // Each callback records the host's bound object and the button's tag, so the final event
        // list shows which button fired and how.
        host.boundObject = "msg";
        host.delegate = new ButtonsDelegate() {
            public void onButtonClick(Object owner, Object button) {
                events.add("click " + owner + " " + button);
            }

            public void onButtonLongClick(Object owner, Object button) {
                events.add("long " + owner + " " + button);
            }
        };
        ButtonsTouchHelper helper = new ButtonsTouchHelper(host);
        TextButtonLayout open = new TextButtonLayout(null, 0, "Open", null, null, null, false, false, false, false, false, false, null);
        open.button = "open";
        // Two buttons stacked in one column: "open" in the top 40 pixels, and one built with its
        // seventh argument true from 50 to 90.
        helper.buttonBounds.put(open, new RectF(0, 0, 100, 40));
        helper.buttonBounds.put(new TextButtonLayout(null, 1, "Off", null, null, null, true, false, false, false, false, false, null), new RectF(0, 50, 100, 90));
        TaggedDelegate buttons = new TaggedDelegate(helper, 16);
        // A hit inside the first rectangle followed by commitState makes "open" the highlighted
        // button.
        assertTrue(buttons.hitTest(10, 10));
        buttons.commitState();
        assertSame(open, helper.highlightedButton);
        buttons.onTap(10, 10);
        assertTrue(buttons.onDragEnd(host, 20, 20));
        // Selecting at (10, 60), over the second button, clears the highlight, and the drag end
        // there returns false.
        buttons.onSelectAt(10, 60);
        assertNull(helper.highlightedButton);
        assertFalse(buttons.onDragEnd(host, 10, 60));
        // Over the whole sequence only two events are recorded, a click and then a long click,
        // both on "open" and none on the second button.
        assertEquals(List.of("click msg open", "long msg open"), events);
        // The second button is not a hit even though (10, 60) lies inside its rectangle.
        assertFalse(buttons.hitTest(10, 60));
        buttons.clearSelection();
        assertNull(helper.pressedButton);

        View press = new View(ctx);
        RectF bounds = new RectF(0, 0, 10, 10);
        boolean[] clicked = {false};
        // The hit test accepts a point 5 pixels outside the 10-pixel square but not one 50 pixels
        // out, and it leaves the caller's RectF as it was.
        TaggedDelegate area = new TaggedDelegate(new ClickableArea(bounds, press, () -> clicked[0] = true), 0);
        assertTrue(area.hitTest(-5, -5));
        assertFalse(area.hitTest(-50, 5));
        assertEquals(new RectF(0, 0, 10, 10), bounds);
        // commitState presses the view, a tap runs the action, and clearSelection releases the
        // press.
        area.commitState();
        assertTrue(press.isPressed());
        area.onTap(5, 5);
        assertTrue(clicked[0]);
        area.clearSelection();
        assertFalse(press.isPressed());
    }

    /**
     * Records, in order, the GestureDetector callbacks that add an entry; onFling and
     * onDoubleTapEvent return false and add nothing, so flings and the events inside a double tap
     * do not appear in calls.
     */
    static final class Gestures implements TouchGestureListener, GestureDetector.OnDoubleTapListener {
        final List<String> calls = new ArrayList<>();

        public boolean onDown(MotionEvent e) {
            calls.add("down");
            return true;
        }

        public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
            calls.add("scroll " + (int) dx);
            return true;
        }

        public boolean onSingleTapUp(MotionEvent e) {
            calls.add("tapUp");
            return true;
        }

        public boolean onFling(MotionEvent down, MotionEvent e, float vx, float vy) {
            return false;
        }

        public boolean isDoubleTapAllowed() {
            return true;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            calls.add("confirmed");
            return true;
        }

        public boolean onDoubleTap(MotionEvent e) {
            calls.add("double");
            return true;
        }

        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    /**
     * Builds a single-pointer event at (x, 10) whose down time equals its event time, so a
     * sequence's timing comes from the times passed in.
     */
    private static MotionEvent event(long time, int action, float x) {
        return MotionEvent.obtain(time, time, action, x, 10, 0);
    }

    @Test
    public void gestureTouchFindsTapsDoubleTapsAndScrolls() {
        Gestures gestures = new Gestures();
        TaggedDelegate detector = new TaggedDelegate(ctx, gestures);
        detector.onGestureTouch(event(0, MotionEvent.ACTION_DOWN, 10));
        detector.onGestureTouch(event(50, MotionEvent.ACTION_UP, 10));
        // A lone tap reports down and tapUp at once, but onSingleTapConfirmed only after the
        // double-tap timeout has run out on the looper, which 300 ms covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("down", "tapUp", "confirmed"), gestures.calls);

        gestures.calls.clear();
        detector.onGestureTouch(event(1000, MotionEvent.ACTION_DOWN, 10));
        detector.onGestureTouch(event(1050, MotionEvent.ACTION_UP, 10));
        // A second down 100 ms after the first up and 2 pixels away counts as a double tap:
        // onDoubleTap fires before that down's onDown, and no single tap is confirmed.
        detector.onGestureTouch(event(1150, MotionEvent.ACTION_DOWN, 12));
        detector.onGestureTouch(event(1200, MotionEvent.ACTION_UP, 12));
        assertEquals(List.of("down", "tapUp", "double", "down"), gestures.calls);

        gestures.calls.clear();
        // Running the looper lets the double-tap state from the previous pair expire, so the next
        // down starts a new gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        detector.onGestureTouch(event(3000, MotionEvent.ACTION_DOWN, 10));
        // GestureDetector reports the scroll distance as the last x minus the new x, so a move
        // from 10 to 110 gives dx = 10 - 110 = -100.
        detector.onGestureTouch(event(3020, MotionEvent.ACTION_MOVE, 110));
        assertEquals(List.of("down", "scroll -100"), gestures.calls);
    }

    @Test
    public void readersTakeBytesIntsAndSynchsafeInts() throws Exception {
        // readInt reads 0, 0, 1, 2 big-endian as 1 * 256 + 2 = 258; readVarInt takes 7 bits from
        // each of 0, 0, 1, 0x7f, giving 1 * 128 + 127 = 255.
        TaggedDelegate reader = new TaggedDelegate(new la.TagInputStream(new ByteArrayInputStream(new byte[]{0, 0, 1, 2, 0, 0, 1, 0x7f, 9, 9, 5})), 0);
        assertEquals(258, reader.readInt());
        assertEquals(255, reader.readVarInt());
        // After the two 9s are skipped, 5 is the last byte, and both a further read and a further
        // skip throw EOFException.
        reader.skipBytes(2);
        assertEquals(5, reader.readByte());
        assertThrows(EOFException.class, reader::readByte);
        assertThrows(EOFException.class, () -> reader.skipBytes(1));
    }

    @Test
    public void captionEditorReplacesText() {
        org.telegram.ui.LaunchActivity activity = org.robolectric.Robolectric.setupActivity(org.telegram.ui.LaunchActivity.class);
        CaptionEditorView editor = new CaptionEditorView(activity);
        TaggedDelegate delegate = new TaggedDelegate(editor, 0);
        // A replacement made before the edit text is attached, focused or given text must return
        // without throwing.
        delegate.replaceText(0, 1, "x", false);
        activity.container.addView(editor.editField.getEditText());
        editor.editField.getEditText().requestFocus();
        editor.editField.setText("Hello world");
        // Replacing the 5 characters of "world" at offset 6 gives "Hello there 😀", and the cursor
        // ends at 14, right after the insert: 6 + 6 for "there " + 2 UTF-16 units for the emoji.
        delegate.replaceText(6, 5, "there 😀", true);
        assertEquals("Hello there 😀", editor.editField.getText().toString());
        assertEquals(14, editor.editField.getEditText().getSelectionStart());
        // A start offset past the end of the text leaves the text as it was.
        delegate.replaceText(40, 2, "x", false);
        assertEquals("Hello there 😀", editor.editField.getText().toString());
        assertNotNull(delegate.getFontMetrics());
    }

    @Test
    public void slidersSetValuesAndDescribeThem() {
        SliderCell cell = new SliderCell(ctx);
        cell.title = "Speed";
        cell.config = new SliderConfig();
        cell.config.steps = new int[]{0, 10, 100};
        cell.config.stepDivisions = 2;
        cell.config.formatter = (which, value) -> String.valueOf(value);
        List<Object> values = new ArrayList<>();
        cell.listener = values::add;
        TaggedDelegate slider = new TaggedDelegate(cell, 0);
        // Position 0.75 lands on 55, halfway between the steps 10 and 100.
        slider.onValueChanged(true, 0.75f);
        assertEquals(55, cell.value);
        // With minValue 60, position 0.1 is raised to 60, and the listener receives both values in
        // the order they were set.
        cell.minValue = 60;
        slider.onValueChanged(true, 0.1f);
        assertEquals(List.of(55, 60), values);
        // The description joins the title, the formatted value, and the first and last steps.
        assertEquals("Speed, 60, 0 – 100", slider.getContentDescription());
        assertEquals(4, slider.getScrollRange());
        // When the formatter throws, the description falls back to the title alone.
        cell.config.formatter = (which, value) -> {
            throw new IllegalStateException();
        };
        assertEquals("Speed", slider.getContentDescription());

        ThemeActivity theme = new ThemeActivity(ctx);
        InfoTextCell info = new InfoTextCell(ctx);
        // The info cell sits at holder index 1, matching brightnessInfoRow, which is where the
        // brightness change has to find it.
        theme.listView.holders.add(new RecyclerHolder(new View(ctx)));
        theme.listView.holders.add(new RecyclerHolder(info));
        theme.brightnessInfoRow = 1;
        ThemeConfig.lightLevel = 0.3f;
        TaggedDelegate brightness = new TaggedDelegate(new BrightnessCell(new ThemeActivity.ListAdapter(theme)), 17);
        List<Object> applied = new ArrayList<>();
        org.telegram.messenger.NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> applied.add(args[0]),
                org.telegram.messenger.NotificationCenter.didApplyTheme);
        // Setting 0.4 writes "40%" into the info cell and posts didApplyTheme with true as its
        // first argument.
        brightness.onValueChanged(true, 0.4f);
        assertTrue(info.getText().toString().contains("40%"));
        assertEquals(List.of(true), applied);
        // A restart of the app reads the saved threshold back.
        ThemeConfig.autoNightBrightness = 0.25f;
        ((android.app.Application) ctx.getApplicationContext()).onCreate();
        // 0.4 wins over the 0.25 set just before the restart, so the change was stored and not
        // only kept in the field.
        assertEquals(0.4f, ThemeConfig.autoNightBrightness, 0f);
        assertEquals(" ", brightness.getContentDescription());
    }

    @Test
    public void smallHoldersCompleteSubmitIndexAndCancel() throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        // onComplete counts the latch down even when its argument is null.
        new TaggedDelegate(latch, 0).onComplete(null);
        assertEquals(0, latch.getCount());

        java.util.ArrayList<Object> asked = new java.util.ArrayList<>();
        WalletInputActivity wallet = new WalletInputActivity(ctx, (text, answer) -> java.util.Collections.addAll(asked, text, answer));
        wallet.inputField.setText("  EQabc  ");
        TaggedDelegate input = new TaggedDelegate(wallet, 0);
        // An action id other than doneActionId is ignored and leaves the activity idle.
        input.onTextChanged(wallet.doneActionId + 1);
        assertFalse(wallet.busy);
        // The done action trims the field to "EQabc", passes it to the callback together with a
        // completion runnable, and keeps the activity busy until that runnable runs.
        input.onTextChanged(wallet.doneActionId);
        assertTrue(wallet.busy && "EQabc".equals(asked.get(0)));
        ((Runnable) asked.get(1)).run();
        assertFalse(wallet.busy);

        o2.SegmentUrl url = new o2.SegmentUrl("https://media.invalid/seg.mp4");
        TaggedDelegate index = new TaggedDelegate(url, 0);
        assertSame(url, index.w(5));
        assertEquals(7000L, index.i(0, 7000L));
        assertEquals(1L, index.l0(7000L));
        assertEquals(-9223372036854775807L, index.v(7000L, 0));

        // This delegate's target is a HashMap from key to posted runnable; cancelPending must stop
        // the runnable posted with a 100 ms delay and remove its entry.
        TaggedDelegate pending = new TaggedDelegate(25);
        boolean[] ran = {false};
        Runnable key = () -> { };
        Runnable posted = () -> ran[0] = true;
        ((HashMap<Runnable, Runnable>) pending.target).put(key, posted);
        AndroidUtilities.runOnUIThreadDelayed(posted, 100);
        pending.cancelPending(key);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(ran[0]);
        assertTrue(((HashMap<?, ?>) pending.target).isEmpty());

        assertTrue(new TaggedDelegate("autoplay", true).isEnabledFlag());
        SheetActivity sheet = new SheetActivity();
        mf.SheetTracker tracker = new mf.SheetTracker();
        // open shows a dialog in the sheet and keeps the tracker it was given, and dismissSheet
        // closes that same dialog.
        sheet.open(org.robolectric.Robolectric.setupActivity(org.telegram.ui.LaunchActivity.class), tracker);
        android.app.Dialog shown = sheet.sheet;
        TaggedDelegate sheetDelegate = new TaggedDelegate(sheet, 0);
        assertSame(tracker, sheetDelegate.getTracker());
        sheetDelegate.dismissSheet();
        assertFalse(shown.isShowing());
        TaggedDelegate outline = new TaggedDelegate(new mf.OutlineWidth(), 0);
        // The width passed to setOutlineWidth2 is the one get() returns afterwards.
        outline.setOutlineWidth2(2.5f);
        assertEquals(2.5f, outline.get(), 0f);
    }
}

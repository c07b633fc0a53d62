/*
 * Attaches LayoutChangeHandler, built from a target and a kind, as a layout listener and checks
 * three behaviours: a sliding sheet's one-time entrance, a child tracking its parent's width, and
 * sizing a SearchView drop-down against its anchor. Views are laid out at exact sizes without a
 * window, and Robolectric's main looper is advanced to run animations.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.twobytes.android.R;

@RunWith(RobolectricTestRunner.class)
public class LayoutChangeHandlerTest {

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Exact measure specs fix the size without a parent, and layout at the origin notifies
     * layout-change listeners when the bounds change.
     */
    static void layout(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * Fixture shared by both slide modes: saved content offset 30, action-bar offset 100 and an
     * overlay set to fade in.
     */
    SheetPanel panel(boolean slide) {
        SheetPanel panel = new SheetPanel();
        panel.sheet = new SlidingSheet(context);
        panel.f = new View(context);
        panel.f.setAlpha(0);
        panel.overlay = new View(context);
        panel.fadeInOverlay = true;
        panel.slideToActionBar = slide;
        panel.storedOffsetY = 30;
        panel.sheet.topActionBarOffsetY = 100;
        return panel;
    }

    @Test
    public void sheetEntersOnceOnItsFirstLayout() {
        for (boolean slide : new boolean[]{false, true}) {
            SheetPanel panel = panel(slide);
            panel.sheet.addOnLayoutChangeListener(new LayoutChangeHandler(panel, 0));
            // The first layout restores the saved offset, shows header and sheet and starts the
            // swipe offset above zero for the entrance.
            layout(panel.sheet, 200, 400);
            assertEquals(30, panel.sheet.offsetY, 0);
            assertEquals(1, panel.f.getAlpha(), 0);
            assertTrue(panel.header.shown && panel.sheet.shown);
            assertTrue(panel.sheet.swipeOffsetY > 0);
            // Two seconds of looper time let the entrance animation and the overlay fade-in
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The spring settles at 0; the slide goes to the action bar's offset less the content offset.
            assertEquals(slide ? 70 : 0, panel.sheet.swipeOffsetY, 0.01);
            assertEquals(1, panel.overlay.getAlpha(), 0);
            // A later layout, even at a new height, must not restart the entrance: the manually
            // set offset 5 survives.
            panel.sheet.setSwipeOffsetY(5);
            layout(panel.sheet, 200, 300);
            assertEquals(5, panel.sheet.swipeOffsetY, 0);
        }
    }

    @Test
    public void childFollowsItsParentsWidthOnEveryLayout() {
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child, new FrameLayout.LayoutParams(10, 10));
        // Each layout copies the parent's width into the child's layout params, 120 and then 80.
        parent.addOnLayoutChangeListener(new LayoutChangeHandler(new cf.WidthMatcher(parent, child), 1));
        layout(parent, 120, 50);
        assertEquals(120, child.getLayoutParams().width);
        layout(parent, 80, 50);
        assertEquals(80, child.getLayoutParams().width);
    }

    @Test
    public void searchDropDownIsSizedToItsAnchor() {
        SearchView search = new SearchView(context);
        search.G.setDropDownBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), 0));
        search.I.setPadding(16, 0, 0, 0);
        search.g0 = true;
        LayoutChangeHandler handler = new LayoutChangeHandler(search, 2);
        // Before the anchor has a size the horizontal offset stays 0.
        handler.onLayoutChange(search.O, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(0, search.G.getDropDownHorizontalOffset());
        layout(search.O, 300, 10);
        handler.onLayoutChange(search.O, 0, 0, 300, 10, 0, 0, 0, 0);
        // With g0 set, padding 16 and icon width plus text padding as icon give offset 16 - icon
        // and width 300 + icon - 16, so the list starts icon pixels left of the padded edge; with
        // g0 cleared only the padding counts: offset 16, width 300 - 16 = 284.
        int icon = context.getResources().getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width)
                + context.getResources().getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
        assertEquals(16 - icon, search.G.getDropDownHorizontalOffset());
        assertEquals(300 + icon - 16, search.G.getDropDownWidth());
        search.g0 = false;
        handler.onLayoutChange(search.O, 0, 0, 300, 10, 0, 0, 0, 0);
        assertEquals(16, search.G.getDropDownHorizontalOffset());
        assertEquals(284, search.G.getDropDownWidth());
    }
}

/*
 * Runs one of three layout-change reactions, chosen by the opcode given at construction, with
 * target holding the object that reaction works on. Opcode 0 is a one-shot entrance for a sliding
 * sheet panel: it places the sheet, restores any stored offset, then animates the sheet in and
 * fades in the overlay. Opcode 1 passes the target to a width-matching routine. Every other opcode
 * sizes and positions a search view's suggestion drop-down against an anchor view.
 */
package app.dispatch;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import app.twobytes.android.R;

// Layout change listeners shared in one class; the opcode selects the handler
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

    /**
     * Fixed at construction, so one instance runs the same branch on every layout pass it
     * receives.
     */
    public final int opcode;
    /**
     * Each branch casts this to the type it expects, so a target of another type throws
     * ClassCastException when the layout callback fires, not at construction.
     */
    public final Object target;

    public LayoutChangeHandler(Object arg0, int opcode) {
        this.opcode = opcode;
        this.target = arg0;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int i1, int i2, int i3, int i4) {
        switch (opcode) {
            case 0 -> {
                // Unregistering first makes this branch run on the first layout only, so later
                // layouts of v do not replay the entrance.
                v.removeOnLayoutChangeListener(this);
                SheetPanel panel = (SheetPanel) target;
                var overlay = panel.overlay;
                SlidingSheet sheet = panel.sheet;
                sheet.setSwipeOffsetY(sheet.getHeight());
                panel.f.setAlpha(1.0f);
                // Float.MAX_VALUE marks that no offset was stored. Otherwise the stored offset is
                // applied with swipe-offset animation disallowed for that one call only, so later
                // offset changes can animate again.
                if (panel.storedOffsetY != Float.MAX_VALUE) {
                    sheet.setSwipeOffsetAnimationDisallowed(true);
                    sheet.setOffsetY(panel.storedOffsetY);
                    sheet.setSwipeOffsetAnimationDisallowed(false);
                }
                panel.header.setShown(true, true);
                final g2.RunningMark runnable = new g2.RunningMark(null);
                runnable.start();
                if (panel.slideToActionBar || panel.isExpanded()) {
                    float topOffset = -sheet.getOffsetY();
                    // The target is the action bar offset minus the current offset: 100 and 40
                    // give 60. Both this path and the spring path end by notifying the runnable
                    // that was started just above.
                    sheet.moveSwipeOffsetTo(sheet.getTopActionBarOffsetY() + topOffset, false, new a1.AnimationEndAction(runnable, 10));
                } else {
                    q1.SpringAnimation animator = new q1.SpringAnimation(sheet, SheetProperties.SWIPE_OFFSET_Y, 0.0F);
                    q1.SpringForce spring = new q1.SpringForce(0.0F);
                    spring.setDampingRatio(0.75F);
                    spring.setStiffness(500.0F);
                    animator.spring = spring;
                    animator.addEndListener(new mh.SpringEndListener(runnable, 2));
                    animator.start();
                }
                sheet.shown = true;
                // The overlay fades from 0 to 1 over 220 ms only when fadeInOverlay is set and an
                // overlay exists.
                if (panel.fadeInOverlay && overlay != null) {
                    overlay.setAlpha(0);
                    overlay.animate().alpha(1).setDuration(220).start();
                }
            }
            case 1 -> {
                cf.WidthMatcher __this = (cf.WidthMatcher) target;
                cf.WidthMatcher.matchWidth(__this);
            }
            default -> {
                SearchView searchView = (SearchView) target;
                AutoCompleteTextView queryTextView = searchView.G;
                final View anchorView = searchView.O;
                // A width of 0 or 1 skips the update and leaves the previous drop-down geometry in
                // place.
                if (anchorView.getWidth() <= 1) return;

                Resources res = searchView.getContext().getResources();
                int autoCompleteTextViewWidth = searchView.I.getPaddingLeft();
                Rect tempRect = new Rect();
                boolean isLayoutRtl = m.ViewHelpers.isLayoutRtl(searchView);
                int iconWidth = searchView.g0 ? res.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + res.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left) : 0;
                queryTextView.getDropDownBackground().getPadding(tempRect);
                // Despite its name, autoCompleteTextViewWidth holds the left padding of I. With
                // anchor width 300, background padding 8 on each side, no icon and left padding
                // 16, the offset is 16 - 8 = 8 in left-to-right layouts and -8 in right-to-left
                // layouts. The width is 300 + 8 + 8 - 16 = 300.
                queryTextView.setDropDownHorizontalOffset(isLayoutRtl ? -tempRect.left : autoCompleteTextViewWidth - (tempRect.left + iconWidth));
                queryTextView.setDropDownWidth(anchorView.getWidth() + tempRect.left + tempRect.right + iconWidth - autoCompleteTextViewWidth);
            }
        }
    }

}

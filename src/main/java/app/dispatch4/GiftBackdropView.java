package app.dispatch4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.List;

import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.tl.TL_stars;

/**
 * A gift's backdrop that cycles through backdrops: slots 1 and 2 take turns as front and back,
 * cross-faded by switchProgress. Slot 0 is the gift itself.
 */
public class GiftBackdropView extends View {

    /** One image slot. */
    public static final class Slot {
        public final ImageReceiver receiver = new ImageReceiver();

        public ImageReceiver getImageReceiver() {
            return receiver;
        }
    }

    /** Hands out the items in turn, starting over after the last. */
    public static final class Cycler {
        public final List<?> items;
        public int index;

        public Cycler(List<?> items) {
            this.items = items;
        }

        public Object next() {
            return items.get(index++ % items.size());
        }
    }

    /** status 1 once the gift's attributes are loaded. */
    public static final class LoadState {
        public int status;
    }

    public final Runnable switchRunnable = new ActionRunnable(this, 8);
    public final Slot[] imageViews = {new Slot(), new Slot(), new Slot()};
    public final TL_stars.starGiftAttributeBackdrop[] backdrops = new TL_stars.starGiftAttributeBackdrop[3];
    public final long[] patterns = new long[3];
    public final Cycler giftCycler;
    public final Cycler backdropCycler;
    public final Cycler patternCycler;
    public LoadState loadState;
    public int frontIndex;
    public ValueAnimator switchAnimator;
    public float switchProgress;
    public int textColor;

    public GiftBackdropView(Context context, Cycler giftCycler, Cycler backdropCycler, Cycler patternCycler) {
        super(context);
        this.giftCycler = giftCycler;
        this.backdropCycler = backdropCycler;
        this.patternCycler = patternCycler;
    }

    /** Shows the backdrop in the slot as a radial gradient from its centre to its edge colour. */
    public void setBackdrop(int slot, TL_stars.starGiftAttributeBackdrop backdrop) {
        GradientDrawable gradient = new GradientDrawable();
        gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradient.setColors(new int[]{backdrop.center_color | 0xff000000, backdrop.edge_color | 0xff000000});
        imageViews[slot].receiver.setImageBitmap(gradient);
    }

    public void setPattern(int slot, TL_stars.starGiftAttributePattern pattern, boolean animated) {
        patterns[slot] = pattern.document_id;
        invalidate();
    }

    /** Takes the text colour of the front backdrop. */
    public void updateColors() {
        TL_stars.starGiftAttributeBackdrop front = backdrops[frontIndex + 1];
        if (front != null) {
            textColor = front.text_color;
        }
        invalidate();
    }
}

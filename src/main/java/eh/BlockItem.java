package eh;

import org.telegram.tgnet.tl.TL_iv;

/** One block of the page being edited: its content, and whether and at which text revision it changed. */
public final class BlockItem extends PageBlock {
    public final TL_iv.PageBlock block;
    public boolean dirty;
    public int revision;

    public BlockItem(TL_iv.PageBlock block) {
        this.block = block;
    }
}

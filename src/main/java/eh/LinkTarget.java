package eh;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.URLSpan;

/** The range of a text block that a link covers. */
public class LinkTarget {
    public final TextBlockCell cell;
    public final int start;
    public final int end;

    public LinkTarget(TextBlockCell cell, int start, int end) {
        this.cell = cell;
        this.start = start;
        this.end = end;
    }

    /** Links the range to the address (an empty address removes the link); the block keeps its links. */
    public void apply(String url) {
        Editable text = cell.getText();
        for (URLSpan span : text.getSpans(start, end, URLSpan.class)) {
            text.removeSpan(span);
        }
        if (!url.isEmpty()) {
            text.setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((org.telegram.tgnet.tl.TL_iv.pageBlockParagraph) cell.item.block).text = PageEditorView.richText(text);
    }
}

package eh;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.BlockSelectionHelper;

/**
 * The page editor: one row per block of the page (text blocks are editable), the focused block,
 * the undo history of the page and the list adapter that rebinds its rows.
 */
public final class PageEditorView extends LinearLayout {
    public final PageEditorFragment fragment;
    /** The page's blocks; a sub-editor shares the list of its container block. */
    public final ArrayList<TL_iv.PageBlock> blocks;
    public final ArrayList<BlockItem> items = new ArrayList<>();
    public final Adapter adapter = new Adapter();
    public Refreshable refresher;
    public ToolbarDelegate listener;
    public BlockSelectionHelper selectionHelper;
    public boolean editing;
    public PageBlock focusedBlock;
    private final ArrayList<String> undo = new ArrayList<>();
    private final ArrayList<String> redo = new ArrayList<>();
    private String state;

    public PageEditorView(Context context, PageEditorFragment fragment, ArrayList<TL_iv.PageBlock> blocks) {
        super(context);
        setOrientation(VERTICAL);
        this.fragment = fragment;
        this.blocks = blocks;
        adapter.refresh();
        state = toDraft(blocks);
    }

    /** The list adapter of the rows: one cell per block, bound from the block. */
    public final class Adapter implements Refreshable {
        /** Rebinds count rows from first on. */
        @Override
        public void update(int first, int count) {
            for (int i = Math.max(0, first); i < Math.min(items.size(), first + count); i++) {
                View row = getChildAt(i);
                if (row instanceof TextBlockCell) {
                    ((TextBlockCell) row).show(spanned(((TL_iv.pageBlockParagraph) items.get(i).block).text));
                } else {
                    ((TextView) row).setText(describe(items.get(i).block));
                }
            }
        }

        /** Makes the rows again from the page's blocks; a block keeps its item. */
        @Override
        public void refresh() {
            removeAllViews();
            ArrayList<BlockItem> old = new ArrayList<>(items);
            items.clear();
            for (TL_iv.PageBlock block : blocks) {
                BlockItem item = new BlockItem(block);
                for (BlockItem kept : old) {
                    item = kept.block == block ? kept : item;
                }
                items.add(item);
                Context context = getContext();
                PageEditorView editor = PageEditorView.this;
                addView(block instanceof TL_iv.pageBlockParagraph ? new TextBlockCell(context, editor, item) : block instanceof TL_iv.pageBlockCollage ? new BlockContainerCell(context, editor, item) : new BlockCell(context, editor, item));
            }
            update(0, items.size());
        }
    }

    /** What a row shows: a paragraph's text, a map's place, a collage's blocks one a line. */
    public static String describe(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockParagraph) {
            return spanned(((TL_iv.pageBlockParagraph) block).text).toString();
        } else if (block instanceof TL_iv.pageBlockMap) {
            TLRPC.GeoPoint geo = ((TL_iv.pageBlockMap) block).geo;
            return geo == null ? "" : geo.lat + ", " + geo._long;
        }
        StringBuilder text = new StringBuilder();
        for (TL_iv.PageBlock item : ((TL_iv.pageBlockCollage) block).items) {
            text.append(text.length() > 0 ? "\n" : "").append(describe(item));
        }
        return text.toString();
    }

    /** A text block's text as its row shows it: each link (textUrl) under a URL span. */
    public static Spanned spanned(TL_iv.RichText text) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text instanceof TL_iv.textPlain) {
            out.append(((TL_iv.textPlain) text).text);
        } else if (text instanceof TL_iv.textUrl) {
            out.append(spanned(((TL_iv.textUrl) text).text));
            out.setSpan(new URLSpan(((TL_iv.textUrl) text).url), 0, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (text instanceof TL_iv.textConcat) {
            for (TL_iv.RichText part : ((TL_iv.textConcat) text).texts) {
                out.append(spanned(part));
            }
        }
        return out;
    }

    /** A row's text as its block's: plain, or plain pieces with a textUrl for each URL span. */
    public static TL_iv.RichText richText(Spanned value) {
        URLSpan[] links = value.getSpans(0, value.length(), URLSpan.class);
        if (links.length == 0) {
            return paragraph(value.toString()).text;
        }
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(value::getSpanStart));
        TL_iv.textConcat concat = new TL_iv.textConcat();
        int at = 0;
        for (URLSpan link : links) {
            TL_iv.textUrl url = new TL_iv.textUrl();
            url.text = paragraph(value.subSequence(value.getSpanStart(link), value.getSpanEnd(link)).toString()).text;
            url.url = link.getURL();
            concat.texts.add(paragraph(value.subSequence(at, value.getSpanStart(link)).toString()).text);
            concat.texts.add(url);
            at = value.getSpanEnd(link);
        }
        concat.texts.add(paragraph(value.subSequence(at, value.length()).toString()).text);
        return concat;
    }

    public static TL_iv.pageBlockParagraph paragraph(String value) {
        TL_iv.pageBlockParagraph block = new TL_iv.pageBlockParagraph();
        block.text = new TL_iv.textPlain();
        ((TL_iv.textPlain) block.text).text = value;
        return block;
    }

    /**
     * The page as a JSON draft: text with its links (start, end, url), a place (lat, long) or the
     * items of a collage per block.
     */
    public static String toDraft(List<TL_iv.PageBlock> blocks) {
        return json(blocks).toString();
    }

    private static JSONArray json(List<TL_iv.PageBlock> blocks) {
        JSONArray array = new JSONArray();
        try {
            for (TL_iv.PageBlock block : blocks) {
                JSONObject row = new JSONObject();
                if (block instanceof TL_iv.pageBlockCollage) {
                    row.put("items", json(((TL_iv.pageBlockCollage) block).items));
                } else if (block instanceof TL_iv.pageBlockMap) {
                    TLRPC.GeoPoint geo = ((TL_iv.pageBlockMap) block).geo;
                    row.put("lat", geo == null ? 0 : geo.lat).put("long", geo == null ? 0 : geo._long);
                } else {
                    Spanned text = spanned(((TL_iv.pageBlockParagraph) block).text);
                    row.put("text", text.toString());
                    JSONArray links = new JSONArray();
                    for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
                        links.put(new JSONObject().put("start", text.getSpanStart(link)).put("end", text.getSpanEnd(link)).put("url", link.getURL()));
                    }
                    if (links.length() > 0) {
                        row.put("links", links);
                    }
                }
                array.put(row);
            }
        }
        catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array;
    }

    /** Reads a draft that toDraft wrote into the given list. */
    public static void fromDraft(String draft, List<TL_iv.PageBlock> into) {
        try {
            read(new JSONArray(draft), into);
        }
        catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void read(JSONArray array, List<TL_iv.PageBlock> into) throws JSONException {
        into.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            if (row.has("items")) {
                TL_iv.pageBlockCollage collage = new TL_iv.pageBlockCollage();
                read(row.getJSONArray("items"), collage.items);
                into.add(collage);
            } else if (row.has("lat")) {
                TL_iv.pageBlockMap map = new TL_iv.pageBlockMap();
                map.geo = new TLRPC.GeoPoint();
                map.geo.lat = row.getDouble("lat");
                map.geo._long = row.getDouble("long");
                into.add(map);
            } else {
                SpannableString text = new SpannableString(row.getString("text"));
                JSONArray links = row.optJSONArray("links");
                for (int j = 0; links != null && j < links.length(); j++) {
                    JSONObject link = links.getJSONObject(j);
                    text.setSpan(new URLSpan(link.getString("url")), link.getInt("start"), link.getInt("end"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                TL_iv.pageBlockParagraph block = new TL_iv.pageBlockParagraph();
                block.text = richText(text);
                into.add(block);
            }
        }
    }

    /** The row of the item, or null. */
    public View cellOf(PageBlock item) {
        int index = items.indexOf(item);
        return index < 0 ? null : getChildAt(index);
    }

    public BlockSelectionHelper getTextSelectionHelper() {
        return selectionHelper;
    }

    /** Replaces the selection of the focused text block with the value. */
    public void insertText(String value) {
        View cell = cellOf(focusedBlock);
        if (cell instanceof TextBlockCell) {
            TextBlockCell text = (TextBlockCell) cell;
            Editable editable = text.getText();
            int start = Math.max(0, text.getSelectionStart());
            int end = Math.max(start, text.getSelectionEnd());
            editable.replace(start, end, value);
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean hasSelection() {
        return selectionHelper != null && selectionHelper.end > selectionHelper.start;
    }

    public boolean canUndo() {
        return !undo.isEmpty();
    }

    public boolean canRedo() {
        return !redo.isEmpty();
    }

    /** Takes the page's present state into the history when it changed, and tells the screen. */
    public void recordChange() {
        String now = toDraft(blocks);
        if (!now.equals(state)) {
            undo.add(state);
            redo.clear();
            state = now;
        }
        listener.onHistoryChanged();
        listener.onContentChanged();
    }

    /** Goes one step back (or forward, with redo) in the history and shows that page. */
    public void undo(boolean back) {
        ArrayList<String> from = back ? undo : redo;
        if (!from.isEmpty()) {
            (back ? redo : undo).add(state);
            state = from.remove(from.size() - 1);
            fromDraft(state, blocks);
            refresher.refresh();
            listener.onHistoryChanged();
            listener.onContentChanged();
        }
    }

    /** Ends the editing of the current block. */
    public static void commitBlock(PageEditorView view) {
        view.editing = false;
        View focused = view.findFocus();
        if (focused != null) {
            focused.clearFocus();
        }
    }

    public static void focusBlock(PageEditorView view, PageBlock block) {
        view.focusedBlock = block;
        View cell = view.cellOf(block);
        if (cell instanceof TextBlockCell && !cell.hasFocus()) {
            cell.requestFocus();
        }
        view.fragment.updateToolbar();
    }

    /** Opens a collage in a sub-editor on the launcher, and a map's place in a maps app. */
    public static void openItem(PageEditorView view, BlockItem item) {
        if (item.block instanceof TL_iv.pageBlockCollage) {
            view.fragment.presentFragment(new PageEditorFragment(view.fragment, ((TL_iv.pageBlockCollage) item.block).items));
        } else if (item.block instanceof TL_iv.pageBlockMap && AndroidUtilities.canOpenMaps(view.fragment)) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + describe(item.block).replace(" ", ""))));
        }
    }
}

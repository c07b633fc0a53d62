/*
 * Forwards callbacks from editor cells and the editor screen, connection holders, media loaders,
 * web view providers, billing results and remote service calls to one stored object, casting
 * target to the type each callback expects. The kind fixed at construction picks the branch in
 * shared methods: 18 selects the container cell path in the editor cell methods, 20 the plain
 * block cell path in selectBlock, and 4 and 8 pick branches in onActivityResult and accept. Other
 * methods assume a single target type whatever the kind, so a dispatcher must only receive the
 * callbacks that match its target. Some constructors build the target themselves, and addEntry
 * fills the ordered map that merge later concatenates.
 */
package app.dispatch3;

import a0.ItemCache;

import a3.ComponentBinding;
import a3.LoadCallback;

import app.dispatch.TaggedRunnable;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.Editable;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.biometric.FingerprintDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.y_2;
import androidx.lifecycle.Observer;

import bf.ResultListener;

import c3.FrameListener;
import c3.UpdateTask;

import c8.RecaptchaClient;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.e0_2;
import com.google.android.gms.common.api.internal.h1_2;
import com.google.android.gms.common.api.internal.q0_2;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.internal.cast.u_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Longs;

import d2.FrameSize;

import d5.ProviderFactory;

import e3.SegmentIndex;

import eh.BlockCell;
import eh.BlockContainerCell;
import eh.BlockListener;
import eh.BlockMenus;
import eh.BlockOptions;
import eh.CellOptions;
import eh.EditorCallback;
import eh.EditorHandle;
import eh.EditorHost;
import eh.EditorLink;
import eh.EditorProvider;
import eh.LinkTarget;
import eh.PageBlock;
import eh.PageEditorFragment;
import eh.PageEditorView;
import eh.Refreshable;
import eh.TextBlockCell;
import eh.ToolbarDelegate;

import g6.RegistryListener;

import i6.CastApiClient;
import i6.CastClientImpl;
import i6.CastServiceProxy;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import k2.FrameCallback;

import m.ReleasableState;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.BlockSelectionHelper;
import org.telegram.ui.Cells.SelectableCell;
import org.telegram.ui.Cells.SelectionHelper;
import org.telegram.ui.Components.AttachAlert;
import org.telegram.ui.Components.EditorDelegate;
import org.telegram.ui.Components.OptionsMenu;
import org.telegram.ui.Components.PendingEvent;

import common.Checks;
import common.ServiceClient;

/**
 * Routes the callbacks of several interfaces to {@link #target}; {@link #kind} tells which role the target plays.
 */
public final class TaggedDispatcher implements Observer, androidx.activity.result.ActivityResultCallback, LoadCallback, ResultListener, FrameListener, q_2, EditorDelegate, q0_2, ProviderFactory, EditorCallback, BlockListener, ToolbarDelegate, OnCompleteListener, h6.BitmapCallback {
    /**
     * Chosen at construction and never changed; only the methods that switch on it read it, and
     * those that do not switch rely on the caller pairing the right target with the right
     * callbacks.
     */
    public final int kind;
    /**
     * Public and mutable; its runtime type must match what the invoked callback casts it to, or a
     * ClassCastException is thrown.
     */
    public Object target;

    /**
     * The flag is not stored, and target stays null until a caller assigns the public field.
     */
    public TaggedDispatcher(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * The listener is checked before the looper, so when both are null the reported message is the
     * listener one.
     */
    public static ListenerHolder createListenerHolder(Looper looper, Object listener, String key) {
        Checks.notNull(listener, "Listener must not be null");
        Checks.notNull(looper, "Looper must not be null");
        return new ListenerHolder(looper, listener, key);
    }

    @Override
    public void A(int code) {
        // Every branch reads and writes the holder's fields while holding the holder's lock o;
        // both local names refer to that same lock object.
        h1_2 holder = (h1_2) target;
        Lock lock = holder.o;
        Lock unlock = holder.o;
        lock.lock();
        try {
            // A set n flag is cleared and the code is forwarded to b with m and l reset. An unset
            // flag is set and the code is reported as a suspension through d, so two calls in a
            // row take opposite branches.
            if (holder.n) {
                holder.n = false;
                holder.b.A(code);
                holder.m = null;
                holder.l = null;
            } else {
                holder.n = true;
                holder.d.onConnectionSuspended(code);
            }
        } finally {
            // Unlocking in finally keeps the lock from staying held when a forwarded call throws.
            unlock.unlock();
        }
    }

    @Override
    public SelectionHelper getSelectionHelper() {
        // Returns null whenever the cell has no attached editor, so callers must handle a missing
        // selection helper.
        switch (kind) {
            case 18:
            {
                EditorLink link = ((BlockContainerCell) target).editorLink;
                return link != null ? link.editor.getTextSelectionHelper() : null;
            }
            default:
            {
                EditorProvider provider = ((BlockCell) target).editorProvider;
                return provider != null ? ((EditorHandle) provider).editor.getTextSelectionHelper() : null;
            }
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onResultsLoaded(ArrayList list) {
        // The loaded list is ignored; the event only re-runs the last query with its stored scope,
        // offset, peer and filter, and does nothing before any query has been stored.
        bf.QueryController controller = (bf.QueryController) target;
        String text = controller.lastQuery;
        if (text != null) {
            controller.runQuery(text, controller.queryScope, controller.queryOffset, controller.queryPeer, controller.queryFilter);
        }
    }

    @Override
    public void insertText(CharSequence sequence) {
        // Both branches reach the same editor insertText; they differ only in how the cell holds
        // its editor, through editorLink for kind 18 and through editorProvider cast to
        // EditorHandle otherwise.
        switch (kind) {
            case 18:
            {
                EditorLink link = ((BlockContainerCell) target).editorLink;
                if (link != null) {
                    // Calling getClass on the link throws NullPointerException on null, though the
                    // enclosing check already rules that out.
                    link.getClass();
                    // Null or empty text is dropped, so the editor never receives an empty
                    // insertion.
                    if (sequence != null && sequence.length() > 0) {
                        link.editor.insertText(sequence.toString());
                    }
                }
                return;
            }
            default:
            {
                EditorProvider provider = ((BlockCell) target).editorProvider;
                if (provider != null) {
                    EditorHandle handle = (EditorHandle) provider;
                    handle.getClass();
                    if (sequence != null && sequence.length() > 0) {
                        handle.editor.insertText(sequence.toString());
                    }
                }
                return;
            }
        }
    }

    @Override
    public void showBlockOptions(BlockOptions options, View view) {
        PageEditorFragment host = (PageEditorFragment) target;
        // The menu is anchored to the given view, and fixedPosition is set before the block menu
        // is built from it.
        OptionsMenu menu = OptionsMenu.make(host, view);
        menu.fixedPosition = true;
        // Stores the created menu on the host so it can reach the options that are currently open.
        host.activeOptions = BlockMenus.createBlockMenu(menu, host, host.getParentActivity(), host.getResourceProvider(), options, false);
    }

    @Override
    public void onModeChanged(int mode) {
    }

    @Override
    public SelectableCell getCell() {
        // Kind 18 returns the container cell and any other kind the plain block cell; both are
        // returned as the SelectableCell interface.
        switch (kind) {
            case 18:
                return (BlockContainerCell) target;
            default:
                return (BlockCell) target;
        }
    }

    @Override
    public void onShown() {
    }

    @Override
    public void showCellOptions(CellOptions options, View view) {
        PageEditorFragment host = (PageEditorFragment) target;
        OptionsMenu menu = OptionsMenu.make(host, view);
        menu.fixedPosition = true;
        host.getParentActivity();
        host.getResourceProvider();
        host.activeOptions = BlockMenus.createCellMenu(menu, host, options, false);
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public eh.BlockItem getItem() {
        switch (kind) {
            case 18:
                return ((BlockContainerCell) target).item;
            default:
                return ((BlockCell) target).item;
        }
    }

    @Override
    public boolean isEditing() {
        // True only when the cell has an editor attached and that editor reports editing; a cell
        // without an editor counts as not editing.
        switch (kind) {
            case 18:
            {
                BlockContainerCell host = (BlockContainerCell) target;
                EditorLink link = host.editorLink;
                if (link != null) {
                    eh.BlockItem item = host.item;
                    if (link.editor.isEditing()) {
                        return true;
                    }
                }
                return false;
            }
            default:
            {
                BlockCell host = (BlockCell) target;
                EditorProvider provider = host.editorProvider;
                if (provider != null) {
                    eh.BlockItem item = host.item;
                    if (((EditorHandle) provider).editor.isEditing()) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public void pasteText(CharSequence sequence) {
        // Unlike the block cell methods, this path always expects a TextBlockCell target and
        // ignores kind.
        EditorHost editorHost = ((TextBlockCell) target).host;
        if (editorHost != null && sequence != null && sequence.length() > 0) {
            editorHost.editor.insertText(sequence.toString());
        }
    }

    @Override
    public void L(Bundle bundle) {
        // Marks the connection result as successful under the holder's lock before calling j, so j
        // sees the new value of m.
        h1_2 holder = (h1_2) target;
        holder.o.lock();
        try {
            holder.m = m6.ConnectResult.SUCCESS;
            holder.j();
        } finally {
            holder.o.unlock();
        }
    }

    @Override
    public void onRangeChanged(int first, int second) {
        // The changed range goes to the editor's refresher only when both an editor and a
        // refresher exist; otherwise the update is dropped.
        switch (kind) {
            case 18:
            {
                BlockContainerCell host = (BlockContainerCell) target;
                EditorLink link = host.editorLink;
                if (link != null) {
                    eh.BlockItem item = host.item;
                    Refreshable refresher = link.editor.refresher;
                    if (refresher != null) {
                        refresher.update(first, second);
                    }
                }
                return;
            }
            default:
            {
                BlockCell host = (BlockCell) target;
                EditorProvider provider = host.editorProvider;
                if (provider != null) {
                    eh.BlockItem item = host.item;
                    Refreshable refresher = ((EditorHandle) provider).editor.refresher;
                    if (refresher != null) {
                        refresher.update(first, second);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onObjectReceived(Object value) {
    }

    @Override
    public void onMediaSelected(ArrayList items, CharSequence caption, boolean notify, int date, int period, long id, boolean invert, long amount) {
    }

    @Override
    public void onInputHidden() {
        // Closes the panel first, then leaves the panel mode as it is unless it was 2. For
        // example, mode 2 becomes 0 and mode 1 stays 1, and both are applied with the second
        // argument true.
        PageEditorFragment host = (PageEditorFragment) target;
        PageEditorFragment.updatePanel(host, false, true);
        int mode = host.panelMode;
        host.setPanelMode(mode != 2 ? mode : 0, true);
    }

    @Override
    public void onTextEdited(Editable editable) {
        // Each edit marks the bound item dirty and copies the cell's current state revision into
        // it, so the saved revision follows the latest text.
        TextBlockCell cell = (TextBlockCell) target;
        eh.BlockItem item = cell.item;
        if (item != null) {
            item.dirty = true;
            item.revision = cell.state.revision;
        }
        // The layout is refreshed even without an item, but the host is notified only when both a
        // host and an item are present.
        cell.refreshLayout();
        EditorHost editorHost = cell.host;
        if (editorHost != null && cell.item != null) {
            editorHost.notifyChanged();
        }
    }

    @Override
    public OptionsMenu makeOptions(View view) {
        return OptionsMenu.make((PageEditorFragment) target, view);
    }

    @Override
    public void onBlockUpdated() {
        // After the refresher redraws, the editor listener is told the content changed; that call
        // runs even when no refresher is set.
        switch (kind) {
            case 18:
            {
                BlockContainerCell host = (BlockContainerCell) target;
                EditorLink link = host.editorLink;
                if (link != null) {
                    eh.BlockItem item = host.item;
                    PageEditorView editor = link.editor;
                    Refreshable refresher = editor.refresher;
                    if (refresher != null) {
                        refresher.refresh();
                    }
                    editor.listener.onContentChanged();
                }
                return;
            }
            default:
            {
                BlockCell host = (BlockCell) target;
                EditorProvider provider = host.editorProvider;
                if (provider != null) {
                    eh.BlockItem item = host.item;
                    PageEditorView editor = ((EditorHandle) provider).editor;
                    Refreshable refresher = editor.refresher;
                    if (refresher != null) {
                        refresher.refresh();
                    }
                    editor.listener.onContentChanged();
                }
                return;
            }
        }
    }

    @Override
    public void onHistoryChanged() {
        // Buttons are updated before the save state, and both run on every history change.
        PageEditorFragment host = (PageEditorFragment) target;
        host.updateButtons();
        host.updateSaveState();
    }

    @Override
    public boolean onCloseRequested(boolean force) {
        return false;
    }

    @Override
    public void onBlockCommitted() {
        // Commits through the static PageEditorView.commitBlock on the cell's editor; cells
        // without an editor are skipped.
        switch (kind) {
            case 18:
            {
                BlockContainerCell host = (BlockContainerCell) target;
                EditorLink link = host.editorLink;
                if (link != null) {
                    eh.BlockItem item = host.item;
                    PageEditorView.commitBlock(link.editor);
                }
                return;
            }
            default:
            {
                BlockCell host = (BlockCell) target;
                EditorProvider provider = host.editorProvider;
                if (provider != null) {
                    eh.BlockItem item = host.item;
                    PageEditorView.commitBlock(((EditorHandle) provider).editor);
                }
                return;
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        CharSequence sequence = (CharSequence) value;
        // Shows the new text and restarts a 2000 ms timer for binding.
        FingerprintDialogFragment host = (FingerprintDialogFragment) target;
        Handler handler = host.z0;
        ComponentBinding binding = host.A0;
        // Removing the pending post first means repeated messages do not stack callbacks: messages
        // at 0 and 1500 ms leave one run at 3500 ms.
        handler.removeCallbacks(binding);
        TextView view = host.F0;
        if (view != null) {
            view.setText(sequence);
        }
        handler.postDelayed(binding, 2000);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void onBlockRemoved(PageBlock block) {
    }

    @Override
    public ItemCache getCache() {
        return null;
    }

    @Override
    public void onUserSelected(TLRPC.User user) {
    }

    public void addEntry(SegmentIndex entry) {
        // Entries are keyed by their first time value and only the first entry with a given key is
        // kept. An entry with an empty timesUs array is skipped, because reading its first element
        // would throw.
        Map map = (LinkedHashMap) target;
        long[] ids = entry.timesUs;
        // The map keeps insertion order, which fixes the order merge later concatenates the arrays
        // in.
        if (ids.length > 0 && !map.containsKey(ids[0])) {
            map.put(entry.timesUs[0], entry);
        }
    }

    @Override
    public void onFrameDropped() {
        // Counts one dropped frame only while an output surface is set; drops reported without a
        // surface are ignored.
        UpdateTask task = (UpdateTask) target;
        if (task.outputSurface != null) {
            task.updateDroppedFrames(0, 1);
        }
    }

    @Override
    public String[] supportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    /**
     * Writes key=value pairs with the joiner's separator between pairs but not before the first or
     * after the last. If toText renders keys a and b and values 1 and 2 as those strings and the
     * separator is "&", two entries give a=1&b=2. An empty iterator appends nothing.
     */
    public void appendEntries(StringBuilder builder, Iterator iterator) throws IOException {
        bc.TextJoiner joiner = (bc.TextJoiner) target;
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((Appendable) builder).append(bc.TextJoiner.toText(entry.getKey()));
            ((Appendable) builder).append((CharSequence) "=");
            ((Appendable) builder).append(bc.TextJoiner.toText(entry.getValue()));
            // The first pair is written before the loop so every following pair can be prefixed
            // with the separator.
            while (iterator.hasNext()) {
                ((Appendable) builder).append((CharSequence) joiner.separator);
                Map.Entry entry1 = (Map.Entry) iterator.next();
                ((Appendable) builder).append(bc.TextJoiner.toText(entry1.getKey()));
                ((Appendable) builder).append((CharSequence) "=");
                ((Appendable) builder).append(bc.TextJoiner.toText(entry1.getValue()));
            }
        }
    }

    @Override
    public void accept(Object receiver, Object taskSource) {
        // Both branches write a callback built around the task completion source into the request
        // parcel and then hand the parcel to the remote service. Kind 8 sends a request object,
        // and any other kind sends the target's string array.
        switch (kind) {
            case 8:
            {
                ServiceClient client = (RecaptchaClient) receiver;
                TaskCompletionSource source = (TaskCompletionSource) taskSource;
                n8.RecaptchaRequest request = (n8.RecaptchaRequest) target;
                c8.RecaptchaCallback callback = new c8.RecaptchaCallback(0, source);
                c8.RecaptchaService service = (c8.RecaptchaService) client.getService();
                Parcel parcel = Parcel.obtain();
                // The parcel starts with the remote interface token, then the callback binder,
                // then a 1 before the request object is written.
                parcel.writeInterfaceToken("com.google.android.gms.recaptchabase.internal.IRecaptchaBaseService");
                int marker = c8.ParcelHelper.marker;
                parcel.writeStrongBinder(callback);
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
                // The request goes out as a transaction with code 2 on the service from
                // getService.
                service.transact(parcel, 2);
                return;
            }
            default:
            {
                ServiceClient client = (CastClientImpl) receiver;
                TaskCompletionSource source = (TaskCompletionSource) taskSource;
                i6.TaskCallback callback = new i6.TaskCallback(2, source);
                b8.RemoteProxy service = (CastServiceProxy) client.getService();
                // This branch needs a target that holds a string array, as set by the constructor
                // that also takes a CastApiClient.
                String[] strings = (String[]) target;
                Parcel parcel = service.obtainData();
                u_2.d(parcel, callback);
                parcel.writeStringArray(strings);
                // A one-way transaction with code 7 does not wait for a reply.
                service.transactOneway(parcel, 7);
                return;
            }
        }
    }

    @Override
    public boolean isTextEditing() {
        // Reports editing only when the cell has both a host and an item; otherwise false.
        TextBlockCell cell = (TextBlockCell) target;
        EditorHost editorHost = cell.host;
        if (editorHost != null && cell.item != null) {
            return editorHost.editor.isEditing();
        }
        return false;
    }

    @Override
    public void selectBlock(PageBlock block) {
        // Kind 18 reaches the editor through a container cell, kind 20 through a block cell, and
        // any other kind through a text block cell. Each path focuses the block first and then
        // tells the listener it is selected.
        switch (kind) {
            case 18:
            {
                EditorLink link = ((BlockContainerCell) target).editorLink;
                if (link != null) {
                    PageEditorView editor = link.editor;
                    PageEditorView.focusBlock(editor, block);
                    editor.listener.onBlockSelected(block, true);
                }
                return;
            }
            case 20:
            {
                EditorProvider provider = ((BlockCell) target).editorProvider;
                if (provider != null) {
                    PageEditorView editor = ((EditorHandle) provider).editor;
                    PageEditorView.focusBlock(editor, block);
                    editor.listener.onBlockSelected(block, true);
                }
                return;
            }
            default:
            {
                EditorHost editorHost = ((TextBlockCell) target).host;
                if (editorHost != null) {
                    PageEditorView editor = editorHost.editor;
                    PageEditorView.focusBlock(editor, block);
                    editor.listener.onBlockSelected(block, true);
                }
                return;
            }
        }
    }

    /**
     * Builds one index from all stored entries in map order, joining each of the four arrays
     * separately. Entries with size arrays of lengths 2 and 3 yield five sizes, the first entry's
     * two followed by the second's three, and the long arrays are joined in the same order.
     */
    public SegmentIndex merge() {
        ArrayList intArrays = new ArrayList();
        ArrayList cLongs = new ArrayList();
        ArrayList dLongs = new ArrayList();
        ArrayList eLongs = new ArrayList();
        for (SegmentIndex entry : (Collection<SegmentIndex>) ((LinkedHashMap) target).values()) {
            intArrays.add(entry.sizes);
            cLongs.add(entry.offsets);
            dLongs.add(entry.durationsUs);
            eLongs.add(entry.timesUs);
        }
        int[][] blocks = (int[][]) intArrays.toArray(new int[intArrays.size()][]);
        // The lengths are summed in a long so that the check below can detect a total beyond the
        // int range instead of letting it wrap silently.
        long total = 0;
        for (int[] array : blocks) {
            total += array.length;
        }
        int count = (int) total;
        // A count that differs from the long total means the sum overflowed an int, and the check
        // throws IllegalArgumentException before any array is allocated.
        Preconditions.checkArgument(total == count, "the total number of elements (%s) in the arrays must fit in an int", total);
        int[] merged = new int[count];
        int offset = 0;
        for (int[] block : blocks) {
            // Each block is copied at the running offset, so blocks end up back to back in map
            // order.
            System.arraycopy(block, 0, merged, offset, block.length);
            offset += block.length;
        }
        long[] cMerged = Longs.concat((long[][]) cLongs.toArray(new long[cLongs.size()][]));
        long[] dMerged = Longs.concat((long[][]) dLongs.toArray(new long[dLongs.size()][]));
        long[] eMerged = Longs.concat((long[][]) eLongs.toArray(new long[eLongs.size()][]));
        return new SegmentIndex(merged, cMerged, dMerged, eMerged);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        // The provider object the factory returns is adapted to the boundary interface through
        // BoundaryCasts.castTo before it is returned.
        return (WebViewProviderBoundaryInterface) td.BoundaryCasts.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(view));
    }

    @Override
    public boolean handleTouch(float y) {
        // A touch counts as inside when y is at or below the toolbar's top on screen. With the
        // toolbar top at 1500, y of 1600 gives true and y of 1400 gives false, and without a
        // toolbar the result is false.
        PageEditorFragment host = (PageEditorFragment) target;
        View anchor = host.toolbar;
        boolean z;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (y >= location[1]) {
                z = true;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        // The panel is updated with the result before it is returned to the caller.
        PageEditorFragment.updatePanel(host, z, true);
        return z;
    }

    public void execPendingActions() {
        ((androidx.fragment.app.o_2) target).d.N();
    }

    @Override
    public void onItemOpened() {
        // Opens the cell's own item in the editor through the static openItem; cells without an
        // editor do nothing.
        switch (kind) {
            case 18:
            {
                BlockContainerCell host = (BlockContainerCell) target;
                EditorLink link = host.editorLink;
                if (link != null) {
                    eh.BlockItem item = host.item;
                    PageEditorView.openItem(link.editor, item);
                }
                return;
            }
            default:
            {
                BlockCell host = (BlockCell) target;
                EditorProvider provider = host.editorProvider;
                if (provider != null) {
                    eh.BlockItem item = host.item;
                    PageEditorView.openItem(((EditorHandle) provider).editor, item);
                }
                return;
            }
        }
    }

    public void invokeWeakTarget() {
        // The listener is held only weakly, so once it has been collected the call returns without
        // doing anything.
        e0_2 listener = (e0_2) ((WeakReference) target).get();
        if (listener == null) {
            return;
        }
        listener.i();
    }

    @Override
    public void onVideoSizeChanged(FrameSize size) {
    }

    public void dispatchPending() {
        g6.ListenerRegistry registry = (g6.ListenerRegistry) target;
        Iterator iterator = registry.pending.iterator();
        // No pending entry is expected; any element fails here.
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
        // Every registered listener is notified once each time this method runs.
        for (RegistryListener listener : registry.listeners) {
            listener.notifyChanged();
        }
    }

    @Override
    public boolean canRemove(PageBlock block) {
        return false;
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        // Like createWebView, this adapts the factory's statics object to the boundary interface
        // through castTo.
        return (StaticsBoundaryInterface) td.BoundaryCasts.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public void onTextRangeChanged(int first, int second) {
        // Forwards the range only when the cell has a host, an item and a refresher.
        TextBlockCell cell = (TextBlockCell) target;
        EditorHost editorHost = cell.host;
        if (editorHost != null && cell.item != null) {
            Refreshable refresher = editorHost.editor.refresher;
            if (refresher != null) {
                refresher.update(first, second);
            }
        }
    }

    @Override
    public void onLoadDone(a3.Loadable loadable, long elapsed, long duration) {
        n2.LoadTracker tracker = (n2.LoadTracker) target;
        boolean active;
        // The active flag is read while holding LoadGuard.LOCK, so the value is consistent with
        // writers that use the same lock.
        synchronized (b3.LoadGuard.LOCK) {
            active = b3.LoadGuard.active;
        }
        // A finished load made while the guard is inactive is reported as a failure, an
        // IOException that wraps a ConcurrentModificationException, and the tracker is not
        // completed.
        if (!active) {
            IOException error = new IOException(new ConcurrentModificationException());
            tracker.result.fail(error);
            return;
        }
        tracker.complete();
    }

    @Override
    public void onActivityResult(Object value) {
        // Kind 4 routes the result to a fragment found through the manager, and any other kind
        // treats the target as the billing proxy activity.
        switch (kind) {
            case 4:
            {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
                FragmentManager manager = (FragmentManager) target;
                // pollFirst takes the head record, so results are matched to senders in the order
                // the records were queued. An empty queue gives null and only a warning.
                y_2 intentSender = manager.C.pollFirst();
                if (intentSender == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                } else {
                    String who = intentSender.a;
                    int requestCode = intentSender.b;
                    // The fragment is looked up by the stored who key, so a fragment that is no
                    // longer present gets a warning instead of the result.
                    androidx.fragment.app.Fragment fragment = manager.c.o(who);
                    if (fragment == null) {
                        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
                    } else {
                        fragment.onActivityResult(requestCode, result.a, result.b);
                    }
                }
                return;
            }
            default:
            {
                ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) value;
                activity.getClass();
                Intent data = result.b;
                int resultCode = result.a;
                Bundle bundle;
                // A result without an Intent leaves the bundle null unless the error path below
                // creates one.
                if (data == null) {
                    bundle = null;
                } else {
                    bundle = data.getExtras();
                }
                // Any code other than -1, Android's RESULT_OK, makes sure a bundle exists and adds
                // the error reason and details to it.
                if (resultCode != -1) {
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode);
                    bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134);
                    bundle.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "External offer flow finished with error resultCode: " + resultCode);
                }
                // The response code comes from the helper's reading of the returned Intent,
                // separately from the activity result code.
                int billingCode = com.google.android.gms.internal.play_billing.u_2.e("ProxyBillingActivityV2", data).a;
                ResultReceiver receiver = activity.N;
                if (receiver != null) {
                    receiver.send(billingCode, bundle);
                } else {
                    com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "External offer flow result receiver is null");
                }
                if (billingCode != 0) {
                    com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "External offer flow finished with billing responseCode: " + billingCode);
                }
                // The activity finishes on every path, whether or not a receiver got the result.
                activity.finish();
                return;
            }
        }
    }

    @Override
    public void onOptionPicked(int code) {
        ((PageEditorFragment) target).performAction(74, code);
    }

    @Override
    public void onSelectionChanged(PageBlock block, int first, int second) {
        TextBlockCell cell = (TextBlockCell) target;
        // Acts only when the selection is not locked and the range is not empty; first 3 and
        // second 3 do nothing.
        if (!cell.selectionLocked && first != second) {
            EditorHost editorHost = cell.host;
            if (editorHost != null) {
                BlockSelectionHelper textSelectionHelper = editorHost.editor.getTextSelectionHelper();
                // Acts only when no selection is active or another view holds it, so a selection
                // already shown in this cell is left alone.
                if (textSelectionHelper != null && (!textSelectionHelper.isSelectionActive() || textSelectionHelper.selectedView != cell)) {
                    // The selection work is posted to the cell's queue rather than run during this
                    // callback.
                    cell.post(new TaggedRunnable(this, block, second, textSelectionHelper, first, 4));
                }
            }
        }
    }

    @Override
    public a3.LoadErrorAction onLoadFailed(a3.Loadable loadable, long elapsed, long duration, IOException error, int errorCount) {
        ((n2.LoadTracker) target).result.fail(error);
        // Every failure is final: the error count is not used, and NO_RETRY stops further attempts
        // after the result is failed.
        return a3.LoadRunner.NO_RETRY;
    }

    @Override
    public void onLoadBegan(a3.Loadable loadable, long elapsed, long duration, int retryCount) {
    }

    @Override
    public void onSelectionUpdated() {
        // Mode 1 requires a selection helper, an active selection and a selection in the editor
        // view; any missing part gives mode 0.
        PageEditorFragment host = (PageEditorFragment) target;
        BlockSelectionHelper helper = host.editorView.selectionHelper;
        host.setPanelMode(helper == null || !helper.isSelectionActive() || !host.editorView.hasSelection() ? 0 : 1, true);
        // Formatting and toolbar are refreshed after the mode so they can read the new panel
        // state.
        host.updateFormatting();
        host.updateToolbar();
    }

    @Override
    public void onComplete(Task task) {
        // The completed task is passed to the controller's result handler under the
        // launchApplication operation name.
        f6.CastController.handleResult((f6.CastController) ((f6.LaunchTask) target).controller, "launchApplication", task);
    }

    @Override
    public void onContentChanged() {
        PageEditorFragment host = (PageEditorFragment) target;
        // The undo state is cached on the host and drawn again only when the undo button exists.
        if (host.undoButton != null) {
            boolean z = host.undoAvailable = host.editorView.canUndo();
            host.undoButton.setAvailable(z);
            host.undoButton.invalidate();
        }
        host.updateSaveState();
        Runnable autosave = host.autosaveRunnable;
        // Cancelling before posting makes the autosave a 1000 ms debounce: changes at 0 and 600 ms
        // give a single autosave at about 1600 ms.
        AndroidUtilities.cancelRunOnUIThread(autosave);
        AndroidUtilities.runOnUIThreadDelayed(autosave, 1000);
    }

    @Override
    public void onFirstFrameRendered() {
        // The surface is handed to the renderer and the first-frame flag is set only when an
        // output surface exists.
        UpdateTask task = (UpdateTask) target;
        Surface surface = task.outputSurface;
        if (surface != null) {
            task.renderer.setSurface(surface);
            task.firstFrameRendered = true;
        }
    }

    @Override
    public void onStateChanged(int code) {
        ((bf.QueryController) target).refresh();
    }

    @Override
    public ItemCache getPendingCache() {
        return null;
    }

    @Override
    public void onButtonPressed(int button, boolean flag, boolean notify, int date, int period, long id, boolean invert, boolean force, long amount) {
    }

    @Override
    public void onBlockSelected(PageBlock block, boolean selected) {
    }

    @Override
    public void onFrameAvailable() {
        // Does nothing when no frame callback is set.
        FrameCallback callback = ((UpdateTask) target).frameCallback;
        if (callback != null) {
            callback.onFrame();
        }
    }

    @Override
    public boolean canMove(PageBlock block) {
        return false;
    }

    @Override
    public boolean isAllowed(int value) {
        return true;
    }

    @Override
    public void s(m6.ConnectResult connectResult) {
        // Stores the given connection result under the holder's lock before calling j, like the
        // success path in L.
        h1_2 holder = (h1_2) target;
        holder.o.lock();
        try {
            holder.m = connectResult;
            holder.j();
        } finally {
            holder.o.unlock();
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        i6.CastLogger log = h6.ArtworkLoader.LOG;
        Bitmap result = null;
        // A null bitmap skips drawing and delivers null.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            float widthF = width;
            int height = bitmap.getHeight();
            int targetHeight = (int) a9.VersionFormatter.scaled(widthF, 9.0f, 16.0f, 0.5f);
            // Centers the source vertically in a new bitmap of the same width and the computed
            // height. A height of 100 and a target height of 180 give an offset of 40, so the
            // image spans rows 40 to 140; a smaller target gives a negative offset and trims top
            // and bottom equally.
            float offsetY = (targetHeight - height) / 2.0f;
            RectF rect = new RectF(0.0f, offsetY, widthF, height + offsetY);
            Bitmap.Config config = bitmap.getConfig();
            // Bitmaps with no reported config are copied as ARGB_8888.
            result = Bitmap.createBitmap(width, targetHeight, config == null ? Bitmap.Config.ARGB_8888 : config);
            new Canvas(result).drawBitmap(bitmap, null, rect, null);
        }
        ((h6.ArtworkLoader) target).deliver(0, result);
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onInputShown() {
        PageEditorFragment host = (PageEditorFragment) target;
        // The saved panel mode is restored first, then the panel is updated and the mode is set to
        // 2.
        host.panelMode = host.savedPanelMode;
        PageEditorFragment.updatePanel(host, false, false);
        host.setPanelMode(2, true);
    }

    @Override
    public void onLoadAborted(a3.Loadable loadable, long elapsed, long duration, boolean released) {
    }

    @Override
    public void onBlockClicked(eh.BlockItem item) {
        org.telegram.ui.ActionBar.BaseFragment fragment = (PageEditorFragment) target;
        // Only map blocks react to a click, and only when maps can be opened from this fragment.
        if (item != null && item.block instanceof TL_iv.pageBlockMap) {
            if (AndroidUtilities.canOpenMaps(fragment)) {
                AttachAlert alert = new AttachAlert(fragment.getParentActivity(), fragment, false, false, false, fragment.getResourceProvider());
                alert.itemFilter = new va.TaggedFilter(7);
                alert.locationOnly = true;
                alert.buttonsView.setVisibility(View.GONE);
                // The alert is limited to location picking with its buttons hidden, and the picked
                // location goes through a TaggedAction holding the fragment, the clicked item and
                // the alert.
                alert.delegate = new app.tasks.TaggedAction(fragment, item, alert, 9);
                alert.init();
                alert.show();
            }
        }
    }

    @Override
    public void openLink(LinkTarget link, String text) {
        PageEditorFragment host = (PageEditorFragment) target;
        // The link sheet is created on first use and reused afterwards, so later calls only show
        // it with new link data.
        if (host.linkSheet == null) {
            host.linkSheet = new ReleasableState(new app.tasks.TaggedListener(this, 17), host.getResourceProvider());
        }
        host.linkSheet.show(link, text);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void postEvent(PendingEvent event) {
        // The event is posted on the notification center of the fragment's own account.
        NotificationCenter.getInstance(app.dispatch2.AccountFragment.accountOf((app.dispatch2.AccountFragment) target)).post(event);
    }

    public TaggedDispatcher(e0_2 listener) {
        // Holds the listener only weakly, so this dispatcher does not keep it reachable;
        // invokeWeakTarget reads it back.
        this.kind = 11;
        this.target = new WeakReference(listener);
    }

    public TaggedDispatcher(CastApiClient client, String[] strings) {
        // The client argument is not stored; only the strings are kept for the remote call in
        // accept.
        this.kind = 27;
        this.target = strings;
    }

    public TaggedDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedDispatcher(na.BillingResultHolder holder) {
        this.kind = 16;
        // Stores the holder's payload after casting, so a payload of another type fails right here
        // in the constructor.
        this.target = (com.google.android.gms.internal.play_billing.r_2) holder.payload;
    }

    public TaggedDispatcher(int kind) {
        this.kind = kind;
        // Kind 15 gets an insertion-ordered map for addEntry and merge. Any other kind gets a set
        // backed by a WeakHashMap, whose members can disappear once nothing else references them.
        switch (kind) {
            case 15:
            {
                this.target = new LinkedHashMap();
                return;
            }
            default:
            {
                this.target = Collections.newSetFromMap(new WeakHashMap());
                return;
            }
        }
    }

    public TaggedDispatcher(Set set) {
        this.kind = 0;
        this.target = new HashMap();
        // Every registration is stored under the same DefaultComponent.class key, so the map holds
        // at most one entry, the value of the last registration iterated. A null element throws
        // from getClass.
        for (ComponentRegistration registration : (Set<ComponentRegistration>) set) {
            HashMap map = (HashMap) target;
            registration.getClass();
            map.put(DefaultComponent.class, registration.value);
        }
    }

    public TaggedDispatcher(z6.ClientSettings settings) {
        this.kind = 28;
        // A null settings object is rejected here, before it can become the target.
        Checks.notNull(settings);
        this.target = settings;
    }
}

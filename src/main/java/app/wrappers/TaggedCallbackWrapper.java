package app.wrappers;

import a3.s_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.WorkSource;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.common.MediaMetadata;

import app.twobytes.android.R;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import l9.y_2;

import lf.y0_2;

import mf.q0_2;

import org.telegram.messenger.MapObjects;
import org.telegram.messenger.TextCallback;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.DialogSettingsKey;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SvgStyle;
import org.telegram.messenger.SvgHelper;
import org.telegram.messenger.ObjectCallback;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AppLog;
import org.telegram.ui.ActionBar.AlertDialog$Builder;
import org.telegram.ui.ActionBar.j2_2;
import org.telegram.ui.Cells.SeekBarCell;
import org.telegram.ui.Cells.l4_2;
import org.telegram.ui.Components.MediaVideoPlayer;
import org.telegram.ui.Components.MuteBulletin;
import org.telegram.ui.Components.VideoSeek;
import org.telegram.ui.Components.ExactSeekRunnable;
import org.telegram.ui.Components.ListLongPressListener;
import org.telegram.ui.Components.NotificationsPopup;
import org.telegram.ui.Components.TrackValue;
import org.telegram.ui.Components.TrackView;
import org.telegram.ui.Components.um0;
import org.telegram.ui.Components.x51;
import org.telegram.ui.Components.xn;
import org.telegram.ui.SecretMediaViewer;
import org.telegram.ui.ar0;
import org.telegram.ui.ay;
import org.telegram.ui.DatePickerSheetHolder;
import org.telegram.ui.DatePickerSheet;
import org.telegram.ui.AlphaSliderActivity;
import org.telegram.ui.DatePickerActivity;
import org.telegram.ui.NotificationsPopupDelegate;
import org.telegram.ui.AspectRatioFrameLayout;
import org.telegram.ui.NoOpTask;
import org.telegram.ui.ChatNotificationsActivity;
import org.telegram.ui.PreparePlayerTask;
import org.telegram.ui.qh0;
import org.telegram.ui.TrackEditorSheet;
import org.telegram.ui.PresetRow;
import org.telegram.ui.ChatScreen;
import org.telegram.ui.RowDialogClickListener;
import org.xml.sax.Attributes;

import r2.p_2;
import r2.t_2;

import t7.FusedLocationProviderCallbackProxy;
import t7.FusedLocationProviderCallback;

import tg.x_2;

import u4.BoundFlags;
import u4.BoundsCallback;

import yg.VideoPlayerListener;

public final class TaggedCallbackWrapper
        implements slider.SliderListener, y0_2, g2.d, um0, TextCallback, xn, VideoPlayerListener, NotificationsPopupDelegate, ListLongPressListener, x51, t_2, q_2, x_2 {

    /**
     * Final and set by every constructor; no method other than dismiss reads it.
     */
    public final int type;
    /**
     * First collaborator slot; what it holds depends on the constructor, for example a HashSet of
     * sessions for type 20 or a ByteArrayOutputStream for type 21.
     */
    public Object primary;
    /**
     * Second slot; T, I, getBackendFactory, enqueueRequest and notifyFailure overwrite it, so it
     * also serves as a per-instance cache or current-item marker.
     */
    public Object secondary;

    /**
     * Arguments arrive secondary first, primary second, the reverse of the four-argument
     * constructor, which stores its first argument in primary.
     */
    public TaggedCallbackWrapper(int i, Object secondary, Object primary) {
        type = i;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public void onText(String message) {
        ((ObjectCallback) this.primary).run(message);
    }

    /**
     * Writes value into a fresh data parcel from the proxy and sends it as transaction 5. A
     * RemoteException is rethrown as the unchecked androidx.car.app.j_2, so callers need no throws
     * clause.
     */
    public void setRemoteDouble(double value) {
        l8.RemoteMapObject remote = (l8.RemoteMapObject) this.primary;
        // Throws NullPointerException here if primary is null, before any parcel is obtained.
        remote.getClass();
        try {
            u7.MapObjectProxy delegate = (u7.MapObjectProxy) remote.proxy;
            Parcel parcel = delegate.obtainData();
            parcel.writeDouble(value);
            delegate.transact(parcel, 5);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }

    @Override
    public boolean n() {
        return false;
    }

    /**
     * Same pattern as setRemoteDouble, but with an int payload and transaction 9; a
     * RemoteException escapes wrapped and unchecked.
     */
    public void setRemoteInt(int value) {
        l8.RemoteMapObject remote = (l8.RemoteMapObject) this.primary;
        try {
            u7.MapObjectProxy delegate = (u7.MapObjectProxy) remote.proxy;
            Parcel parcel = delegate.obtainData();
            parcel.writeInt(value);
            delegate.transact(parcel, 9);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }

    @Override
    public void clear() {
    }

    /**
     * Same pattern again, with transaction 11; code is written unchanged as a single int.
     */
    public void setRemoteMode(int code) {
        l8.RemoteMapObject remote = (l8.RemoteMapObject) this.primary;
        try {
            u7.MapObjectProxy delegate = (u7.MapObjectProxy) remote.proxy;
            Parcel parcel = delegate.obtainData();
            parcel.writeInt(code);
            delegate.transact(parcel, 11);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }

    @Override
    public int j0() {
        return 0;
    }

    /**
     * A positive index is first mapped through the SparseIntArray in secondary, where a missing
     * entry yields 0 and so null. An index of 0 returns null, and a negative index is used
     * unmapped. Entries live in the store in primary under dialogId, with a fixed second key of 0.
     * For example, with 7 mapped to 42, index 7 looks up key 42; with 7 unmapped it returns null;
     * index -3 looks up key -3.
     */
    public qh0 getOrCreateEntry(int index, long dialogId, boolean create) {
        qh0 entity;
        if (index > 0) {
            index = ((SparseIntArray) this.secondary).get(index, 0);
        }
        if (index == 0) {
            return null;
        }
        k7.a_2 store = (k7.a_2) this.primary;
        long key = index;
        LongSparseArray<qh0> sub = store.getEntries(dialogId, 0L);
        entity = sub != null ? sub.get(key) : null;
        // Only when create is true is a missing entry made and stored, so the next call with the
        // same key returns that same object.
        if (entity == null && create) {
            entity = new qh0();
            store.putEntry(dialogId, 0L, key, entity);
        }
        return entity;
    }

    /**
     * Sends transaction 1 with an empty parcel and then removes remote from the map's remote
     * objects. If the binder call throws, the wrapped exception skips the removal.
     */
    public void releaseRemote() {
        l8.RemoteMapObject remote = (l8.RemoteMapObject) this.primary;
        try {
            u7.MapObjectProxy delegate = (u7.MapObjectProxy) remote.proxy;
            delegate.transact(delegate.obtainData(), 1);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
        ((MapObjects) this.secondary).remoteObjects.remove(remote);
    }

    /**
     * Reuses one buffer for every call. reset empties the ByteArrayOutputStream that the
     * DataOutputStream in secondary writes into, so bytes from the previous record never carry
     * into this one. It requires the type 21 constructor, which links the two streams.
     */
    public byte[] serializeRecord(p3.EventMessage record) {
        DataOutputStream dataOutputStream = (DataOutputStream) this.secondary;
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.primary;
        byteArrayOutputStream.reset();
        try {
            // Layout: string a and string b, each followed by a zero byte, then c and d as 8-byte
            // big-endian longs, then the raw bytes of e. writeBytes keeps only the low byte of
            // each char, so text outside Latin-1 loses its high bits.
            dataOutputStream.writeBytes(record.a);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeBytes(record.b);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(record.c);
            dataOutputStream.writeLong(record.d);
            dataOutputStream.write(record.e);
            // flush pushes any buffered bytes into the array stream before it is copied out; an
            // IOException is rethrown unchecked.
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks child indexes from start toward end, with end excluded, in either direction. Start 0
     * and end 3 visits 0, 1 and 2, while start 4 and end -1 visits 4 down to 0. Equal start and
     * end visit nothing and return null. Parent bounds are read once, before the loop.
     */
    public View findChildInRange(int start, int end, int preferredFlags, int acceptableFlags) {
        BoundFlags helper = (BoundFlags) this.secondary;
        BoundsCallback layoutManager = (BoundsCallback) this.primary;
        int parentStart = layoutManager.getParentStart();
        int parentEnd = layoutManager.getParentEnd();
        int step = (end > start ? 1 : -1);
        View closest = null;
        for (int current = start; current != end; current += step) {
            View candidate = layoutManager.getChildAt(current);
            int childStart = layoutManager.getChildStart(candidate);
            int childEnd = layoutManager.getChildEnd(candidate);

            // The helper's bounds must be refreshed for every child before boundsMatch() is called.
            helper.parentStart = parentStart;
            helper.parentEnd = parentEnd;
            helper.childStart = childStart;
            helper.childEnd = childEnd;

            // A nonzero preferredFlags returns the first child matching it at once. A nonzero
            // acceptableFlags keeps overwriting closest, so the last match in scan order wins. A
            // zero value skips that test.
            if (preferredFlags != 0) {
                helper.flags = preferredFlags;
                if (helper.boundsMatch()) {
                    return candidate;
                }
            }

            if (acceptableFlags != 0) {
                helper.flags = acceptableFlags;
                if (helper.boundsMatch()) {
                    closest = candidate;
                }
            }
        }
        // Null when no child matched acceptableFlags and none matched preferredFlags.
        return closest;
    }

    @Override
    public void a() {
        ((md.l_2) this.primary).a();
    }

    /**
     * Hands the md.m_2 held in secondary to the e method of primary.
     */
    @Override
    public void b0() {
        ((md.l_2) this.primary).e((md.m_2) this.secondary);
    }

    /**
     * Returns the cached future when the previous request had the same artwork URI or, failing
     * that, identical artwork bytes. Otherwise it asks the delegate in primary and remembers this
     * request and its result in secondary. A null result from the delegate is returned without
     * touching the cache, so the earlier entry stays.
     */
    @Override
    public y_2 T(MediaMetadata request) {
        l4.BitmapLoadRequest cached = (l4.BitmapLoadRequest) this.secondary;
        if (cached != null) {
            Uri cachedUri = (Uri) cached.uri;
            // A differing URI does not end the check; the bytes are still compared below, so a
            // request with a new URI but the same data still hits the cache.
            if (cachedUri != null && cachedUri.equals(request.artworkUri)) {
                y_2 result = (y_2) ((l4.BitmapLoadRequest) this.secondary).future;
                result.getClass();
                return result;
            }
            byte[] cachedBytes = (byte[]) cached.data;
            if (cachedBytes != null && Arrays.equals(cachedBytes, request.artworkData)) {
                y_2 result = (y_2) ((l4.BitmapLoadRequest) this.secondary).future;
                result.getClass();
                return result;
            }
        }
        y_2 loaded = ((g2.d) this.primary).T(request);
        if (loaded == null) {
            return null;
        }
        this.secondary = new l4.BitmapLoadRequest(request, loaded);
        return loaded;
    }

    /**
     * Styles are searched in list order and the first one defining name wins, so inline or class
     * styles override the element's plain attribute. For example, with a style holding fill=red
     * and an attribute fill=blue, the result is red. With no styles, or none defining name, the
     * attribute set in secondary is read instead.
     */
    public String getAttributeValue(String name) {
        ArrayList styles = (ArrayList) this.primary;
        String value = null;

        if (styles != null && !styles.isEmpty()) {
            int count = styles.size();
            for (int i = 0; i < count; i++) {
                value = (String) ((SvgStyle) styles.get(i)).properties.get(name);
                if (value != null) {
                    break;
                }
            }
        }

        if (value != null) {
            return value;
        } else {
            return SvgHelper.getAttribute(name, (Attributes) this.secondary);
        }
    }

    /**
     * Delegates to the t_2 in primary and wraps its result in a new u5.h built with 2 and the list
     * in secondary; R1 does the same.
     */
    @Override
    public s_2 f2(p_2 request, r2.m_2 listener) {
        List response = (List) this.secondary;
        return new u5.h(2, ((t_2) this.primary).f2(request, listener), response);
    }

    /**
     * getIdentifier returns 0 when no string of that name exists in the package held in secondary.
     * That case is mapped to null rather than letting getString throw Resources.NotFoundException.
     */
    public String getStringResourceByName(String name) {
        String packageName = (String) this.secondary;
        int resId = ((Resources) this.primary).getIdentifier(name, "string", packageName);
        if (resId == 0) {
            return null;
        }
        return ((Resources) this.primary).getString(resId);
    }

    /**
     * A leading '#' is dropped and the rest parsed as hex. For example, "#ff0000" gives
     * 0xFF0000, which has no alpha bits, while the names below carry 0xFF alpha.
     */
    public Integer parseColor(String name) {
        // Looks in the element's styles first, then its attributes, through getAttributeValue.
        String colorValue = getAttributeValue(name);

        if (colorValue == null) {
            return null;
        }

        try {
            // Only a leading '#' is stripped, so a value like "0xff0000" fails to parse and falls
            // through to the names. For example, "#00ff00" gives 0x00FF00, and "Blue" matches
            // case-insensitively to 0xFF0000FF.
            return Integer.parseInt(colorValue.substring(colorValue.startsWith("#") ? 1 : 0), 16);
        } catch (NumberFormatException e) {
            double[] ignoredTable = SvgHelper.a;
            switch (colorValue.toLowerCase()) {
                case "black":
                    return 0xFF000000;
                case "white":
                    return 0xFFFFFFFF;
                case "red":
                    return 0xFFFF0000;
                case "green":
                    return 0xFF00FF00;
                case "blue":
                    return 0xFF0000FF;
                case "cyan":
                    return 0xFF00FFFF;
                case "magenta":
                    return 0xFFFF00FF;
                case "yellow":
                    return 0xFFFFFF00;
                case "gray":
                    return 0xFF888888;
            }
        }
        // Reached only when the value is neither hex nor one of the listed names, such as
        // "orange".
        return null;
    }

    /**
     * Registers location updates for the listener behind the registration from primary, and hands
     * taskSource to the service to complete. The lock on the service's callback map is held across
     * lookup, insert and the binder call, so two calls through this method for the same map cannot
     * interleave.
     */
    @Override
    public void accept(Object service, Object listener) throws RemoteException {
        eg.e callbackOwner = (eg.e) this.primary;
        LocationRequest request = (LocationRequest) this.secondary;
        t7.LocationClient locationService = (t7.LocationClient) service;
        TaskCompletionSource taskSource = (TaskCompletionSource) listener;
        // Fails with NullPointerException on a null service before anything else is touched.
        locationService.getClass();
        // registration.b is the key under which the callback binder is stored in the service's
        // map, and its fields a and b also supply the tag built below.
        com.google.android.gms.common.api.internal.o_2 registration = callbackOwner.g();
        com.google.android.gms.common.api.internal.m_2 listenerKey = registration.b;
        listenerKey.getClass();

        // Checks whether the service supports the callback-based update feature
        boolean hasUpdatesFlag = false;
        p6.ConnectionInfo connectionInfo = locationService.B;
        Feature[] features = (connectionInfo == null ? null : connectionInfo.features);
        if (features != null) {
            Feature target = null;
            for (Feature feature : features) {
                if ("location_updates_with_callback".equals(feature.getName())) {
                    target = feature;
                    break;
                }
            }
            // A feature counts only at version 1 or above. A null connectionInfo or a missing
            // feature leaves hasUpdatesFlag false and takes the legacy path.
            hasUpdatesFlag = target != null && target.getVersion() >= 1L;
        }

        HashMap<Object, Object> callbackCache = locationService.G;
        synchronized (callbackCache) {
            t7.LocationCallbackBinder previousWrapper = (t7.LocationCallbackBinder) locationService.G.get(listenerKey);
            t7.LocationCallbackBinder activeWrapper;

            // Without the feature, an existing binder is reused with the new registration and
            // previousWrapper is cleared. Otherwise, or when none exists, a new binder replaces
            // the map entry. On the feature path, previousWrapper still holds the replaced binder,
            // or null, and is sent as field 2 beside the new one in field 3.
            if (previousWrapper != null && !hasUpdatesFlag) {
                previousWrapper.setRegistration(registration);
                activeWrapper = previousWrapper;
                previousWrapper = null;
            } else {
                activeWrapper = new t7.LocationCallbackBinder(callbackOwner);
                locationService.G.put(listenerKey, activeWrapper);
            }

            // The tag is the key's b string, '@', then the identity hash of its a object, for
            // example "cb@12345". The builder's capacity is the two lengths plus one for the '@'.
            int hash = System.identityHashCode(listenerKey.a);
            String tag = new StringBuilder(listenerKey.b.length() + 1 + String.valueOf(hash).length())
                    .append(listenerKey.b)
                    .append("@")
                    .append(hash)
                    .toString();

            // Feature path: writes the old and new binders with the tag in one object, then the
            // request, then a status callback wrapping taskSource, and sends them as transaction
            // 88.
            if (hasUpdatesFlag) {
                common.BinderProxy binder = (t7.LocationServiceProxy) locationService.getService();
                t7.StatusCallbackBinder taskWrapper = new t7.StatusCallbackBinder(null, taskSource);
                Parcel parcel = binder.obtainData();
                int ignored = t7.ParcelWriter.a;
                // The leading 1 marks a non-null parcelable, the convention AIDL-generated code
                // uses; the same marker precedes the request below.
                parcel.writeInt(1);
                // The position returned here must be handed to finishObjectHeader after every
                // field of the object is written.
                int startPos = x7.SafeParcelWriter.beginObjectHeader(parcel, 20293);
                x7.SafeParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(2);
                x7.SafeParcelWriter.writeIBinder(parcel, 2, previousWrapper);
                x7.SafeParcelWriter.writeIBinder(parcel, 3, activeWrapper);
                x7.SafeParcelWriter.writeString(parcel, 6, tag);
                x7.SafeParcelWriter.finishObjectHeader(parcel, startPos);
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
                t7.ParcelWriter.writeCallback(parcel, taskWrapper);
                binder.transact(parcel, 88);
            } else {
                // Legacy path: the request is rebuilt with normalized values and sent as a wrapped
                // request plus two callback binders under transaction 59.
                common.BinderProxy binder = (t7.LocationServiceProxy) locationService.getService();
                int mode = request.a;
                long interval = request.b;
                long fastestInterval = request.c;
                long maxDelay = request.d;
                long duration = request.e;
                int maxCount = request.f;
                float minDistance = request.h_2;
                boolean waitFlag = request.n;
                long maxAge = request.r;
                int granularity = request.s;
                int throttle = request.w;
                String moduleTag = request.x;
                boolean bypassFlag = request.y;
                WorkSource workSource = request.E;
                t7.ClientIdentity impersonation = request.F;
                // The module tag is kept only from API level R onward; older releases send null.
                String sdkModuleTag = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? null : moduleTag;
                // An unset fastest interval (-1) becomes the interval. Otherwise it is capped at
                // the interval, except in mode 105. For example, interval 10000 and fastest 20000
                // give 10000 in mode 100 but stay 20000 in mode 105.
                if (fastestInterval == -1L) {
                    fastestInterval = interval;
                } else if (mode != 105) {
                    fastestInterval = Math.min(fastestInterval, interval);
                }
                // Max delay is raised to at least the interval, an unset max age (-1) becomes the
                // interval, and Long.MAX_VALUE fills the fifth slot. The WorkSource is copied, so
                // the sent request does not share the caller's instance.
                LocationRequest copy = new LocationRequest(mode, interval, fastestInterval,
                        Math.max(maxDelay, interval), Long.MAX_VALUE, duration, maxCount, minDistance,
                        waitFlag, maxAge == -1L ? interval : maxAge, granularity, throttle, sdkModuleTag,
                        bypassFlag, new WorkSource(workSource), impersonation);
                t7.LocationRequestInternal requestWrapper = new t7.LocationRequestInternal(copy, null, false, false, null, false, false, null, Long.MAX_VALUE);
                IBinder resultBinder = new t7.LegacyResultBinder(taskSource, activeWrapper);

                int ignoredIndex = t7.LocationCallbackBinder.c;
                // queryLocalInterface returns the binder's own implementation when it lives in
                // this process; otherwise a proxy is built over it, the usual AIDL asInterface
                // pattern. Either way, only asBinder is written to the parcel.
                IInterface clientBinder = activeWrapper.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
                IInterface callbackStub = clientBinder instanceof i8.ILocationCallback ? (i8.ILocationCallback) clientBinder
                        : new i8.LocationCallbackProxy(activeWrapper, "com.google.android.gms.location.ILocationCallback", 9);

                IInterface serviceBinder = resultBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                IInterface serviceStub = serviceBinder instanceof FusedLocationProviderCallback ? (FusedLocationProviderCallback) serviceBinder
                        : new FusedLocationProviderCallbackProxy(resultBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 9);

                Parcel parcel = binder.obtainData();
                int ignored = t7.ParcelWriter.a;
                parcel.writeInt(1);
                int startPos2 = x7.SafeParcelWriter.beginObjectHeader(parcel, 20293);
                x7.SafeParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(1);
                x7.SafeParcelWriter.writeParcelable(parcel, 2, requestWrapper, 0);
                x7.SafeParcelWriter.writeIBinder(parcel, 5, callbackStub.asBinder());
                x7.SafeParcelWriter.writeIBinder(parcel, 6, serviceStub.asBinder());
                x7.SafeParcelWriter.writeString(parcel, 8, tag);
                x7.SafeParcelWriter.finishObjectHeader(parcel, startPos2);
                binder.transact(parcel, 59);
            }
        }
    }

    /**
     * Calls showPopup(null, true) only while a popup is set, then hides the bottom view; the view
     * is hidden even when no popup was open.
     */
    @Override
    public void Y() {
        q0_2 q0Fragment = (ar0) this.secondary;
        if (q0Fragment.popup != null) {
            q0Fragment.showPopup(null, true);
        }
        q0Fragment.bottomView.setViewHidden(true);
    }

    /**
     * Scrolls the page to the top before showing the bottom view again, the counterpart of Y.
     */
    @Override
    public void N() {
        q0_2 q0Fragment = (ar0) this.secondary;
        q0Fragment.pager.page.scrollToTop();
        q0Fragment.bottomView.setViewHidden(false);
    }

    /**
     * Every session is added to the pending set in primary, but only one arriving while secondary
     * is null becomes current and starts provisioning; later sessions wait in the set.
     * notifyFailure clears secondary, which lets the next call start again. It needs the HashSet
     * from the type 20 constructor.
     */
    public void enqueueRequest(p2.DrmSession session) {
        ((HashSet) this.primary).add(session);

        if (this.secondary == null) {
            this.secondary = session;

            p2.ProvisionRequest provisionRequest = session.source.getProvisionRequest();
            session.request = provisionRequest;

            Handler handler = session.handler;
            // These null checks throw before any id is taken or message is sent, so a null
            // provision request or handler stops the call there.
            provisionRequest.getClass();
            handler.getClass();

            // Ids come from a shared atomic counter, so each load task gets a distinct one across
            // threads. The task also carries retry permission and a start time from
            // elapsedRealtime, which keeps counting through deep sleep.
            int myId = w2.LoadTaskIds.nextId.getAndIncrement();
            boolean allowRetry = true;
            long startTime = SystemClock.elapsedRealtime();
            p2.LoadTask payload = new p2.LoadTask(myId, allowRetry, startTime, provisionRequest);

            // Message code 1, with the task as payload, goes to the session's own handler.
            handler.obtainMessage(1, payload).sendToTarget();
        }
    }

    @Override
    public void l() {
        View view = ((ar0) this.secondary).overlay;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Unlike the three-argument constructor, the first argument lands in primary and the second in
     * secondary.
     */
    public TaggedCallbackWrapper(Object secondary, Object primary, boolean flag, int i) {
        type = i;
        this.primary = secondary;
        this.secondary = primary;
    }

    /**
     * Writes under the lock of the shared state in secondary, so other holders of that lock see a
     * consistent map. A second put for the same id replaces the earlier file.
     */
    public void putCacheFile(long id, File file) {
        Object lock = ((shared.SharedState) this.secondary).lock;
        synchronized (lock) {
            ((HashMap) ((shared.SharedState) this.secondary).pending).put(id, file);
        }
    }

    @Override
    public void H(boolean checked) {
    }

    @Override
    public void W(int step, long currentTime) {
    }

    /**
     * Clears the current session first, then copies the pending set before emptying it. Because
     * the loop runs over that copy, onError callbacks that enqueue again start a fresh round and
     * cannot disturb the loop. z true reports code 1 to each session, false reports code 3.
     */
    public void notifyFailure(Exception e, boolean z) {
        this.secondary = null;

        HashSet pending = (HashSet) this.primary;
        ImmutableList list = ImmutableList.copyOf(pending);
        pending.clear();

        UnmodifiableListIterator iter = list.listIterator(0);
        while (iter.hasNext()) {
            p2.DrmSession cb = (p2.DrmSession) iter.next();
            cb.getClass();
            cb.onError(z ? 1 : 3, e);
        }
    }

    @Override
    public void d(int index) {
    }

    @Override
    public void g(long time, boolean flag) {
    }

    @Override
    public void B() {
    }

    /**
     * Opens ChatNotificationsActivity only for a nonzero dialogId when chatMode is not 3. topic_id is added only when it is nonzero.
     */
    @Override
    public void D() {
        ((NotificationsPopup) this.primary).close();
        ChatScreen chatActivity = (ChatScreen) this.secondary;
        if (chatActivity.dialogId != 0 && chatActivity.chatMode != 3) {
            Bundle args = new Bundle();
            args.putLong("dialog_id", chatActivity.dialogId);
            if (chatActivity.getTopicId() != 0) {
                args.putLong("topic_id", chatActivity.getTopicId());
            }
            chatActivity.presentFragment(new ChatNotificationsActivity(args, chatActivity.Aa));
        }
    }

    /**
     * Type 14 closes the NotificationsPopup in primary; every other type dismisses the TrackEditorSheet in
     * secondary.
     */
    @Override
    public void dismiss() {
        switch (this.type) {
            case 14:
                ((NotificationsPopup) this.primary).close();
                break;
            default:
                ((TrackEditorSheet) this.secondary).dismiss();
                break;
        }
    }

    @Override
    public void G(long time) {
    }

    /**
     * Builds the name-to-class map on the first call and keeps it in secondary. Later calls reuse
     * it without asking PackageManager again, even when a failed metadata read cached an empty
     * map.
     */
    public CctBackendFactory getBackendFactory(String cls) {
        if (((Map) this.secondary) == null) {
            Context context = (Context) this.primary;

            BaseBundle bundle;
            try {
                PackageManager pm = context.getPackageManager();
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    // Without GET_META_DATA, metaData would be null.
                    ServiceInfo service = pm.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
                    if (service != null) {
                        bundle = service.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }

            Map<String, String> map;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                map = new HashMap<>();
                // Only String values under keys starting with "backend:" count. Each
                // comma-separated name in the value maps to the key minus its 8-character prefix,
                // so key "backend:pkg.Factory" with value "a, b" maps both a and b to pkg.Factory.
                // Blank names, such as from "a,,b", are skipped. A name listed under two keys
                // keeps whichever the bundle iterates last.
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] names = ((String) value).split(",", -1);
                        for (String name : names) {
                            String trimmed = name.trim();
                            if (!trimmed.isEmpty()) {
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
            }

            this.secondary = map;
        }

        String cls2 = (String) ((Map) this.secondary).get(cls);
        if (cls2 != null) {
            try {
                // The class is loaded by name and built with its no-argument constructor. Each
                // caught reflection failure is logged and the method returns null, as it does for
                // an unknown name.
                return (CctBackendFactory) Class.forName(cls2)
                        .asSubclass(CctBackendFactory.class)
                        .getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (ClassNotFoundException e2) {
                Log.w("BackendRegistry", "Class " + cls2 + " is not found.", e2);
            } catch (IllegalAccessException e2) {
                Log.w("BackendRegistry", "Could not instantiate " + cls2 + ".", e2);
            } catch (InstantiationException e2) {
                Log.w("BackendRegistry", "Could not instantiate " + cls2 + ".", e2);
            } catch (NoSuchMethodException e2) {
                Log.w("BackendRegistry", "Could not instantiate ".concat(cls2), e2);
            } catch (InvocationTargetException e2) {
                Log.w("BackendRegistry", "Could not instantiate ".concat(cls2), e2);
            }
        }
        return null;
    }

    /**
     * Type 18 leaves both slots null, and type 20 sets up the pending-session set used by
     * enqueueRequest and notifyFailure. Type 21 links a DataOutputStream to a 512-byte
     * ByteArrayOutputStream for serializeRecord. Any other type gets the store and index map read
     * by getOrCreateEntry. The byte argument only selects this overload.
     */
    public TaggedCallbackWrapper(int type, byte unused) {
        this.type = type;
        switch (type) {
            case 18:
                break;
            case 20:
                this.primary = new HashSet();
                break;
            case 21:
                ByteArrayOutputStream baos = new ByteArrayOutputStream(512);
                this.primary = baos;
                this.secondary = new DataOutputStream(baos);
                break;
            default:
                this.primary = new k7.a_2(16);
                this.secondary = new SparseIntArray();
                break;
        }
    }

    /**
     * Closes the popup, then acts on mode. Mode 0 calls toggleMute(true) only if the dialog is
     * muted and shows bulletin variant 4; any other mode goes to setMuteMode and shows variant 5.
     * Either bulletin appears only when MuteBulletin.canShow allows it.
     */
    @Override
    public void Q(int mode) {
        ChatScreen chatActivity = (ChatScreen) this.secondary;
        ((NotificationsPopup) this.primary).close();

        if (mode == 0) {
            if (chatActivity.getMessagesController().isDialogMuted(chatActivity.dialogId, chatActivity.getTopicId(), null)) {
                chatActivity.toggleMute(true);
            }
            if (MuteBulletin.canShow(chatActivity)) {
                MuteBulletin.create(chatActivity, 4, mode, chatActivity.getResourceProvider()).show();
            }
        } else {
            chatActivity.getNotificationsController().setMuteMode(chatActivity.dialogId, mode, chatActivity.getTopicId());
            if (MuteBulletin.canShow(chatActivity)) {
                MuteBulletin.create(chatActivity, 5, mode, chatActivity.getResourceProvider()).show();
            }
        }
    }

    @Override
    public void c() {
        ((NoOpTask) this.primary).run();
    }

    @Override
    public void C() {
        ((NotificationsPopup) this.primary).close();
        ChatScreen chatActivity = (ChatScreen) this.secondary;

        // toggleMute runs before isDialogMuted is read, so the bulletin shows the state after the
        // change.
        chatActivity.toggleMute(true);
        MuteBulletin.createMute(chatActivity, chatActivity.getMessagesController().isDialogMuted(chatActivity.dialogId, chatActivity.getTopicId(), null), chatActivity.Aa).show();
    }

    @Override
    public void J() {
        ((NotificationsPopup) this.primary).close();
        ChatScreen chatActivity = (ChatScreen) this.secondary;

        // Flips a per-dialog, per-topic boolean that defaults to true when unset. The bulletin
        // gets 1 when sound was on and is now off, and 0 otherwise; the icons are refreshed
        // afterwards. apply writes to disk asynchronously, but later reads of the preferences
        // already see the new value.
        SharedPreferences prefs = MessagesController.getInstance(ChatScreen.currentAccountOf(chatActivity)).mainSettings;
        boolean enabled = prefs.getBoolean("sound_enabled_" + DialogSettingsKey.of(chatActivity.dialogId, chatActivity.getTopicId(), false), true);

        prefs.edit()
                .putBoolean("sound_enabled_" + DialogSettingsKey.of(chatActivity.dialogId, chatActivity.getTopicId(), false), !enabled)
                .apply();

        if (MuteBulletin.canShow(chatActivity)) {
            MuteBulletin.createSound(enabled ? 1 : 0, chatActivity, chatActivity.getResourceProvider()).show();
        }
        chatActivity.updateMuteIcons(false);
    }

    @Override
    public void j(boolean enabled) {
    }

    /**
     * Returns true only when popup is null. Otherwise it closes it and returns false so the back
     * press is consumed.
     */
    @Override
    public boolean t() {
        q0_2 q0Fragment = (ar0) this.secondary;
        boolean shouldExit = (q0Fragment.popup == null);

        if (!shouldExit) {
            q0Fragment.showPopup(null, true);
        }
        return shouldExit;
    }

    @Override
    public void A(float value, int i) {
    }

    /**
     * Retries the same file after 100 ms while retriesLeft lasts, decrementing it on each try.
     * Once retriesLeft reaches 0, the error is only logged.
     */
    @Override
    public void onError(MediaVideoPlayer player, Exception e) {
        SecretMediaViewer viewer = (SecretMediaViewer) this.secondary;
        // With retriesLeft at 2, the first two errors each schedule a retry and the third is only
        // logged.
        if (viewer.retriesLeft > 0) {
            viewer.retriesLeft--;
            File file = (File) this.primary;
            AndroidUtilities.runOnUIThreadDelayed(new PreparePlayerTask(18, this, file), 100L);
        } else {
            AppLog.logException(e);
        }
    }

    @Override
    public void onRenderedFirstFrame(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime event) {
    }

    @Override
    public void E(float value) {
    }

    @Override
    public void L(float rawValue) {
    }

    @Override
    public void onSeekStarted(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime event) {
    }

    /**
     * Builds the SVG style list for one element. An inline style attribute wins and becomes the
     * only entry; otherwise each class name found in defStyles is added in attribute order, and
     * unknown names are skipped. For example, class="a b" with only a defined gives [a]. With
     * neither attribute, primary stays null and getAttributeValue reads only the raw attributes
     * kept in secondary.
     */
    public TaggedCallbackWrapper(Attributes attrs, HashMap defStyles) {
        type = 11;
        secondary = attrs;
        String styleClass = SvgHelper.getAttribute("style", attrs);

        if (styleClass != null) {
            primary = new ArrayList();
            ((ArrayList) primary).add(new SvgStyle(styleClass));
        } else {
            String classAttr = SvgHelper.getAttribute("class", attrs);
            if (classAttr != null) {
                primary = new ArrayList();
                String[] classNames = classAttr.split(" ");

                for (int i = 0; i < classNames.length; i++) {
                    SvgStyle defined = (SvgStyle) defStyles.get(classNames[i].trim());
                    if (defined != null) {
                        ((ArrayList) primary).add(defined);
                    }
                }
            }
        }
    }

    @Override
    public void onSeekFinished(androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime event) {
    }

    @Override
    public void K(float val, int i) {
    }

    @Override
    public void onRenderedFirstFrame() {
        SecretMediaViewer viewer = (SecretMediaViewer) this.secondary;
        // firstFrameRendered makes the invalidate run once for the first frame only.
        if (!viewer.firstFrameRendered) {
            viewer.firstFrameRendered = true;
            viewer.containerView.invalidate();
        }
    }

    @Override
    public boolean o(float angle) {
        return false;
    }

    public TaggedCallbackWrapper(g2.d backend) {
        type = 5;
        this.primary = backend;
    }

    /**
     * Nothing happens until player and currentFile are set. stateTask is removed and reposted
     * on every state change.
     */
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        final SecretMediaViewer viewer = (SecretMediaViewer) this.secondary;
        final NoOpTask stateTask = (NoOpTask) viewer.stateChangeTask;

        if (viewer.player == null || viewer.currentFile == null) {
            return;
        }

        AndroidUtilities.cancelRunOnUIThread(stateTask);
        AndroidUtilities.runOnUIThread(stateTask);

        // States 1 and 4 let the screen turn off, and every other state keeps it on.
        if (playbackState == 4 || playbackState == 1) {
            try {
                viewer.parentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                AppLog.logException(e);
            }
        } else {
            try {
                viewer.parentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }

        // State 3 shows the aspect view if it is hidden; nothing in this method hides it again.
        if (playbackState == 3 && viewer.aspectView.getVisibility() != View.VISIBLE) {
            viewer.aspectView.setVisibility(View.VISIBLE);
        }

        // wasPlaying records that playback was running. When it ends in state 4, the viewer
        // either calls close() if closeOnEnd is set, or seeks back to 0 and calls play to restart.
        if (!viewer.player.isPlayingNow() || playbackState == 4) {
            if (viewer.wasPlaying) {
                viewer.wasPlaying = false;
                if (playbackState == 4) {
                    viewer.playedToEnd = true;
                    if (viewer.closeOnEnd) {
                        viewer.close(true, !viewer.p1);
                    } else {
                        viewer.player.seekTo(0, false);
                        viewer.player.play();
                    }
                }
            }
        } else if (!viewer.wasPlaying) {
            viewer.wasPlaying = true;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
        // The ratio scales width by pixelRatio: 1920 by 1080 at ratio 1 gives about 1.78, and a
        // zero height falls back to 1 instead of dividing by zero.
        AspectRatioFrameLayout aspectView = ((SecretMediaViewer) this.secondary).aspectView;
        if (aspectView != null) {
            aspectView.setAspectRatio(height == 0 ? 1.0F : width * pixelRatio / height, 0);
        }
    }

    @Override
    public s_2 R1() {
        return new u5.h(2, ((t_2) this.primary).R1(), (List) this.secondary);
    }

    @Override
    public y_2 I(byte[] data) {
        // Like T, but keyed only on the raw bytes: a match returns the cached future, and
        // otherwise the delegate's result replaces the cache.
        l4.BitmapLoadRequest cached = (l4.BitmapLoadRequest) this.secondary;
        if (cached != null) {
            byte[] cachedBytes = (byte[]) cached.data;
            if (cachedBytes != null && Arrays.equals(cachedBytes, data)) {
                y_2 result = (y_2) ((l4.BitmapLoadRequest) this.secondary).future;
                result.getClass();
                return result;
            }
        }
        y_2 loaded = ((g2.d) this.primary).I(data);
        this.secondary = new l4.BitmapLoadRequest(data, loaded);
        return loaded;
    }

    @Override
    public void M(float val) {
    }

    @Override
    public void y(boolean active) {
    }

    /**
     * Fills the helper with the parent bounds and this view's bounds and tests them with the fixed
     * flags 24579, the same kind of check findChildInRange applies to each child.
     */
    public boolean isChildInRange(View view) {
        BoundFlags helper = (BoundFlags) this.secondary;
        BoundsCallback layoutManager = (BoundsCallback) this.primary;

        int parentStart = layoutManager.getParentStart();
        int parentEnd = layoutManager.getParentEnd();
        int childStart = layoutManager.getChildStart(view);
        int childEnd = layoutManager.getChildEnd(view);

        helper.parentStart = parentStart;
        helper.parentEnd = parentEnd;
        helper.childStart = childStart;
        helper.childEnd = childEnd;
        helper.flags = 24579;

        return helper.boundsMatch();
    }

    @Override
    public void P(float val) {
    }

    @Override
    public CharSequence getContentDescription() {
        return null;
    }

    @Override
    public void s() {
        // When U0 is set, the call only clears it; otherwise tab 1 is selected and the mode is set
        // to the first entry of lf.ScreenMode.ALL.
        q0_2 q0Fragment = (ar0) this.secondary;
        if (q0Fragment.U0) {
            q0Fragment.U0 = false;
        } else {
            q0Fragment.tabs.select(1);
            q0Fragment.setMode(lf.ScreenMode.ALL.get(0));
        }
    }

    @Override
    public void F() {
    }

    @Override
    public void V(float distance) {
    }

    public TaggedCallbackWrapper(Context context, int i) {
        type = i;
        // Type 22 keeps the Resources and the package that owns a known string resource, which
        // getStringResourceByName then searches; checkNotNull rejects a null context with
        // NullPointerException. Any other type keeps the context with secondary null, which
        // getBackendFactory reads as the map not yet being built.
        switch (i) {
            case 22:
                Preconditions.checkNotNull(context);
                Resources res = context.getResources();
                this.primary = res;
                this.secondary = res.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                break;
            default:
                this.secondary = null;
                this.primary = context;
                break;
        }
    }

    @Override
    public void R() {
    }

    public TaggedCallbackWrapper(BoundsCallback layoutManager) {
        type = 29;
        this.primary = layoutManager;
        BoundFlags helper = new BoundFlags();
        // flags starts at 0; each bounds check sets its own flags before calling boundsMatch.
        helper.flags = 0;
        this.secondary = helper;
    }

    public TaggedCallbackWrapper(int size) {
        type = 24;
        // An ALPHA_8 bitmap stores one byte per pixel and no colour, and the shader repeats it on
        // both axes. size must be positive, or createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        this.primary = bitmap;
        Shader.TileMode mode = Shader.TileMode.REPEAT;
        this.secondary = new BitmapShader(bitmap, mode, mode);
    }

    public TaggedCallbackWrapper(ay fragment) {
        type = 17;
        this.secondary = fragment;
        // A single Rect, reused by every onItemLongPress call.
        this.primary = new Rect();
    }

    @Override
    public void X(long id) {
    }

    @Override
    public void v(boolean remote, float down) {
        // Seeks to a position slightly stretched from down: the expression reduces to down / (1 -
        // alpha) * duration, with alpha = 2.8 / max(60, duration). For a duration of 60000, alpha
        // is about 0.0000467 and down 0.5 gives about 30001. The floor of 60 caps alpha at about
        // 0.047 for very short clips.
        ExactSeekRunnable runHandler = (ExactSeekRunnable) this.primary;
        VideoSeek player = (VideoSeek) this.secondary;
        MediaVideoPlayer inner = player.player;
        if (inner != null) {
            long length = inner.getDuration();
            float alpha = 2.8f / Math.max(60L, length);
            long offset = (long) ((down / (1.0f - alpha) * alpha + down) * length);

            player.offset = offset;
            player.player.seekTo(offset, !remote);

            // Only a local seek reschedules the runnable. Cancelling first keeps a single pending
            // copy, posted 120 ms after the last move.
            if (!remote) {
                AndroidUtilities.cancelRunOnUIThread(runHandler);
                AndroidUtilities.runOnUIThreadDelayed(runHandler, 120L);
            }
        }
    }

    @Override
    public void e(float progress) {
    }

    @Override
    public void h() {
    }

    @Override
    public void r(tg.y_2 result) {
        AndroidUtilities.D2(result);
        ((Runnable) this.secondary).run();
    }

    @Override
    public void f(float speed) {
    }

    @Override
    public void p(float viewYOffset) {
    }

    @Override
    public void O(float progress, int i) {
    }

    @Override
    public void w(PresetRow cell, vg.TrackPreset preset, boolean z) {
        // Does nothing for a null preset. Otherwise it applies the preset to the track in primary
        // and redraws, then copies the five values m through q from sheet.track into the value
        // holders and their cells. Finally it seeks to the track view's position and refreshes the
        // view.
        TrackEditorSheet sheet = (TrackEditorSheet) this.secondary;
        TrackView trackView = sheet.trackView;

        if (preset != null) {
            ((vg.Track) this.primary).applyPreset(preset);
            sheet.refresh.redraw();

            vg.Track track = sheet.track;
            TrackValue[] adapters = sheet.values;
            SeekBarCell[] cells = sheet.cells;

            SeekBarCell first = cells[0];
            if (first != null) {
                // A holder's value is written only inside this call, so when a cell is null its
                // holder keeps its old value.
                first.setValue(adapters[0].value = track.m, true);
            }

            SeekBarCell second = cells[1];
            if (second != null) {
                second.setValue(adapters[1].value = track.n, true);
            }

            SeekBarCell third = cells[2];
            if (third != null) {
                third.setValue(adapters[2].value = track.o, true);
            }

            SeekBarCell fourth = cells[3];
            if (fourth != null) {
                fourth.setValue(adapters[3].value = track.p, true);
            }

            SeekBarCell fifth = cells[4];
            if (fifth != null) {
                fifth.setValue(adapters[4].value = track.q, true);
            }

            long offset = trackView.getPosition();
            sheet.seek.seekTo(offset, true);

            trackView.update(true);
        }
    }

    @Override
    public void q() {
    }

    @Override
    public void z() {
    }

    public TaggedCallbackWrapper(VideoSeek playerState) {
        type = 15;
        this.secondary = playerState;
        this.primary = new ExactSeekRunnable(this, 6);
    }

    @Override
    public void i(boolean flag) {
        // The picker fragment is finished before its date and endDate are read, and the saved
        // range ends at endDate plus 86400.
        DatePickerSheet sheet = ((DatePickerSheetHolder) this.secondary).sheet;
        sheet.picker.finishFragment();

        ChatScreen activity = (ChatScreen) this.primary;
        DatePickerActivity selector = sheet.picker;

        activity.saveSchedule(selector.date, selector.endDate + 86400, flag);
    }

    public void onAuthResult(o0.FontResult result) {
        androidx.biometric.o_2 executor = (androidx.biometric.o_2) this.secondary;
        ua.FontCallback callback = (ua.FontCallback) this.primary;
        // Status 0 posts a task carrying the typeface to the executor in secondary; any other
        // status posts a failure task carrying that status.
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new l9.TypefaceRetrievedTask(21, callback, typeface));
            return;
        }
        executor.execute(new a3.TypefaceFailedTask(callback, status));
    }

    @Override
    public void onValueChanged(boolean touching, float value) {
        ((TextView) this.primary).setText("Alpha " + value);
        AlphaSliderActivity.alpha = value;
        ((AlphaSliderActivity) this.secondary).preview.redraw();
    }

    @Override
    public void x(float scale) {
    }

    @Override
    public void u() {
    }

    @Override
    public boolean onItemLongPress(float x, float y, int position, View view) {
        // Acts only on l4_2 rows while the fragment has an activity, and returns true only when
        // the dialog was shown. The ImageView is read from the row's object_tag, and its hit
        // rectangle, in its parent's coordinates, is compared with the truncated touch point.
        Rect hitRect = (Rect) this.primary;
        j2_2 fragment = (ay) this.secondary;

        if (fragment.getParentActivity() != null && view instanceof l4_2) {
            ImageView iv = (ImageView) view.getTag(R.id.object_tag);
            iv.getHitRect(hitRect);
            // Only a long press outside the image opens the dialog
            if (!hitRect.contains((int) x, (int) y)) {
                AlertDialog$Builder builder = new AlertDialog$Builder(fragment.getParentActivity());
                CharSequence[] items = {AppConfig.getString(2131751598, null)};

                // The listener receives this wrapper and the pressed position, so the chosen item
                // can act on that row.
                builder.setItems(items, new RowDialogClickListener(this, position, 0));

                fragment.showDialog(builder.dialog);
                return true;
            }
        }
        return false;
    }
}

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
import android.widget.ImageView;
import android.widget.TextView;

import app.twobytes.android.R;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import g2.m0;

import g9.i0_2;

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

import org.telegram.messenger.aa_2;
import org.telegram.messenger.as;
import org.telegram.messenger.AppConfig;
import org.telegram.messenger.fv;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l10;
import org.telegram.messenger.n10;
import org.telegram.messenger.r30;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.AppLog;
import org.telegram.ui.ActionBar.AlertDialog$Builder;
import org.telegram.ui.ActionBar.j2_2;
import org.telegram.ui.Cells.e2_2;
import org.telegram.ui.Cells.l4_2;
import org.telegram.ui.Components.MediaVideoPlayer;
import org.telegram.ui.Components.MuteBulletin;
import org.telegram.ui.Components.VideoSeek;
import org.telegram.ui.Components.ExactSeekRunnable;
import org.telegram.ui.Components.qj0;
import org.telegram.ui.Components.NotificationsPopup;
import org.telegram.ui.Components.TrackValue;
import org.telegram.ui.Components.TrackView;
import org.telegram.ui.Components.um0;
import org.telegram.ui.Components.x51;
import org.telegram.ui.Components.xn;
import org.telegram.ui.SecretMediaViewer;
import org.telegram.ui.ar0;
import org.telegram.ui.ay;
import org.telegram.ui.b8_2;
import org.telegram.ui.d8_2;
import org.telegram.ui.f5_2;
import org.telegram.ui.g8_2;
import org.telegram.ui.h7;
import org.telegram.ui.i4_2;
import org.telegram.ui.k01;
import org.telegram.ui.ly0;
import org.telegram.ui.mv0;
import org.telegram.ui.no0;
import org.telegram.ui.qh0;
import org.telegram.ui.qu;
import org.telegram.ui.r6_2;
import org.telegram.ui.vn;
import org.telegram.ui.wx;
import org.xml.sax.Attributes;

import r2.p_2;
import r2.t_2;

import t7.u_2;
import t7.w_2;

import tg.x_2;

import u4.f1_2;
import u4.g1_2;

import yg.u8_2;

/**
 * Behaviour depends on the constructor that built the instance, recorded in type. Each method
 * casts primary and secondary to what its own constructor stored, so calling a method meant for
 * another type fails with ClassCastException.
 */
public final class TaggedCallbackWrapper
        implements slider.SliderListener, y0_2, g2.d, um0, as, xn, u8_2, h7, qj0, x51, t_2, q_2, x_2 {

    public final int type;
    public Object primary;
    public Object secondary;

    public TaggedCallbackWrapper(int i, Object secondary, Object primary) {
        type = i;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public void m(String message) {
        ((r30) this.primary).a(message);
    }

    /**
     * Transaction 5 with one double. A RemoteException is rethrown unchecked as j_2, and so are
     * the calls in the setters below.
     */
    public void setRemoteDouble(double value) {
        l8.b_2 remote = (l8.b_2) this.primary;
        remote.getClass();
        try {
            u7.f_2 delegate = (u7.f_2) remote.a;
            Parcel parcel = delegate.p1();
            parcel.writeDouble(value);
            delegate.t1(parcel, 5);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }

    @Override
    public boolean n() {
        return false;
    }

    public void setRemoteInt(int value) {
        l8.b_2 remote = (l8.b_2) this.primary;
        try {
            u7.f_2 delegate = (u7.f_2) remote.a;
            Parcel parcel = delegate.p1();
            parcel.writeInt(value);
            delegate.t1(parcel, 9);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }

    @Override
    public void clear() {
    }

    public void setRemoteMode(int code) {
        l8.b_2 remote = (l8.b_2) this.primary;
        try {
            u7.f_2 delegate = (u7.f_2) remote.a;
            Parcel parcel = delegate.p1();
            parcel.writeInt(code);
            delegate.t1(parcel, 11);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }

    @Override
    public int j0() {
        return 0;
    }

    /**
     * A positive index is first mapped through the SparseIntArray; an unmapped index becomes 0 and
     * returns null. Zero returns null, and a negative index is used as the key unchanged.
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
        // Entries live under (dialogId, 0L). A new entry is created and stored only when create is
        // true, so with create false a miss returns null.
        LongSparseArray<qh0> sub = store.z(dialogId, 0L);
        entity = sub != null ? sub.get(key) : null;
        if (entity == null && create) {
            entity = new qh0();
            ((k7.a_2) this.primary).e0(dialogId, 0L, key, entity);
        }
        return entity;
    }

    /**
     * Sends transaction 1 with an empty parcel and then removes remote from c. If the binder call
     * throws, the wrapped exception skips the removal.
     */
    public void releaseRemote() {
        l8.b_2 remote = (l8.b_2) this.primary;
        try {
            u7.f_2 delegate = (u7.f_2) remote.a;
            delegate.t1(delegate.p1(), 1);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
        ((aa_2) this.secondary).c.remove(remote);
    }

    /**
     * Writes the record into the reused buffer as: a, NUL byte, b, NUL byte, c and d as 8-byte
     * big-endian longs, then the raw e. For example, a = "ab", b = "c" and a 3-byte e give
     * 2+1+1+1+8+8+3 = 24 bytes.
     */
    public byte[] serializeRecord(p3.a_2 record) {
        DataOutputStream dataOutputStream = (DataOutputStream) this.secondary;
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.primary;
        // The reset makes each result hold only this record. The buffer and stream are shared per
        // instance, so one instance cannot serve concurrent calls.
        byteArrayOutputStream.reset();
        try {
            // writeBytes keeps only the low 8 bits of each char.
            dataOutputStream.writeBytes(record.a);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeBytes(record.b);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(record.c);
            dataOutputStream.writeLong(record.d);
            dataOutputStream.write(record.e);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Scans child positions from start toward end, with end excluded and the direction taken from
     * which side end lies on. When start equals end, nothing is scanned and null is returned.
     */
    public View findChildInRange(int start, int end, int startValue, int distanceValue) {
        f1_2 helper = (f1_2) this.secondary;
        g1_2 layoutManager = (g1_2) this.primary;
        int leftBound = layoutManager.j();
        int rightBound = layoutManager.m();
        int step = (end > start ? 1 : -1);
        View closest = null;
        for (int current = start; current != end; current += step) {
            View candidate = layoutManager.n(current);
            int left = layoutManager.h(candidate);
            int right = layoutManager.p(candidate);

            // The helper's bounds must be refreshed for every child before a() is called.
            helper.b = leftBound;
            helper.c = rightBound;
            helper.d = left;
            helper.e = right;

            // A nonzero startValue returns the first child matching it at once. A nonzero
            // distanceValue keeps overwriting closest, so the last match in scan order wins. A
            // zero value skips that test.
            if (startValue != 0) {
                helper.a = startValue;
                if (helper.a()) {
                    return candidate;
                }
            }

            if (distanceValue != 0) {
                helper.a = distanceValue;
                if (helper.a()) {
                    closest = candidate;
                }
            }
        }
        return closest;
    }

    @Override
    public void a() {
        ((md.l_2) this.primary).a();
    }

    @Override
    public void b0() {
        ((md.l_2) this.primary).e((md.m_2) this.secondary);
    }

    /**
     * Holds a single cached result and returns it when the request's Uri or key bytes match the
     * cached one. A null load returns null and keeps the old cache entry; any other load replaces
     * it.
     */
    @Override
    public y_2 T(d2.q0_2 request) {
        l4.x_2 cached = (l4.x_2) this.secondary;
        if (cached != null) {
            Uri cachedUri = (Uri) cached.c;
            if (cachedUri != null && cachedUri.equals(request.n)) {
                y_2 result = (y_2) ((l4.x_2) this.secondary).d_2;
                result.getClass();
                return result;
            }
            byte[] cachedBytes = (byte[]) cached.b;
            if (cachedBytes != null && Arrays.equals(cachedBytes, request.k)) {
                y_2 result = (y_2) ((l4.x_2) this.secondary).d_2;
                result.getClass();
                return result;
            }
        }
        y_2 loaded = ((g2.d) this.primary).T(request);
        if (loaded == null) {
            return null;
        }
        this.secondary = new l4.x_2(request, loaded);
        return loaded;
    }

    /**
     * Styles are tried in list order and the first non-null value wins. Only then are the
     * element's raw attributes read; primary is null when the element had neither style nor class.
     */
    public String getAttributeValue(String name) {
        ArrayList styles = (ArrayList) this.primary;
        String value = null;

        if (styles != null && !styles.isEmpty()) {
            int count = styles.size();
            for (int i = 0; i < count; i++) {
                value = (String) ((l10) styles.get(i)).a.get(name);
                if (value != null) {
                    break;
                }
            }
        }

        if (value != null) {
            return value;
        } else {
            return n10.l(name, (Attributes) this.secondary);
        }
    }

    @Override
    public s_2 f2(p_2 request, r2.m_2 listener) {
        List response = (List) this.secondary;
        return new u5.h(2, ((t_2) this.primary).f2(request, listener), response);
    }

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
        String colorValue = getAttributeValue(name);

        if (colorValue == null) {
            return null;
        }

        try {
            // An 8-digit value above 0x7FFFFFFF, such as "#ffffffff", overflows parseInt. It then
            // goes to the name lookup and ends as null.
            return Integer.parseInt(colorValue.substring(colorValue.startsWith("#") ? 1 : 0), 16);
        } catch (NumberFormatException e) {
            double[] ignoredTable = n10.a;
            // Names are matched case-insensitively; an unknown name returns null.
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
        return null;
    }

    /**
     * Registers a location callback for the listener key from callbackOwner. The request goes down
     * one of two binder paths, chosen by whether the connected service advertises the callback
     * feature. The task completes through taskSource once the service answers.
     */
    @Override
    public void accept(Object service, Object listener) throws RemoteException {
        eg.e callbackOwner = (eg.e) this.primary;
        LocationRequest request = (LocationRequest) this.secondary;
        t7.k_2 locationService = (t7.k_2) service;
        TaskCompletionSource taskSource = (TaskCompletionSource) listener;
        locationService.getClass();
        com.google.android.gms.common.api.internal.o_2 registration = callbackOwner.g();
        com.google.android.gms.common.api.internal.m_2 listenerKey = registration.b;
        listenerKey.getClass();

        // Checks whether the service supports the callback-based update feature
        boolean hasUpdatesFlag = false;
        p6.h0_2 connectionInfo = locationService.B;
        m6.c_2[] features = (connectionInfo == null ? null : connectionInfo.b);
        if (features != null) {
            m6.c_2 target = null;
            for (m6.c_2 feature : features) {
                if ("location_updates_with_callback".equals(feature.a)) {
                    target = feature;
                    break;
                }
            }
            // The feature only counts at version 1 or higher. A null connection, a null feature
            // list or a missing entry all leave the older path selected.
            hasUpdatesFlag = target != null && target.b() >= 1L;
        }

        a0.l_2 callbackCache = locationService.G;
        // Looking up, reusing or storing the wrapper and sending the binder call all happen under
        // one lock on G. Two registrations for the same key therefore cannot interleave between
        // the cache and the service.
        synchronized (callbackCache) {
            t7.i_2 previousWrapper = (t7.i_2) locationService.G.get(listenerKey);
            t7.i_2 activeWrapper;

            // On the older path an existing wrapper is kept and given the new registration, so the
            // service sees the same callback object again. With the feature, a new wrapper is
            // always stored, and the previous one travels in the parcel next to it.
            if (previousWrapper != null && !hasUpdatesFlag) {
                previousWrapper.n1(registration);
                activeWrapper = previousWrapper;
                previousWrapper = null;
            } else {
                activeWrapper = new t7.i_2(callbackOwner);
                locationService.G.put(listenerKey, activeWrapper);
            }

            // The tag is the key's name, "@" and the identity hash of the listener. For example, b
            // = "Foo" with hash 1234 gives "Foo@1234", and the builder capacity is 3 + 1 + 4 = 8.
            int hash = System.identityHashCode(listenerKey.a);
            String tag = new StringBuilder(listenerKey.b.length() + 1 + String.valueOf(hash).length())
                    .append(listenerKey.b)
                    .append("@")
                    .append(hash)
                    .toString();

            if (hasUpdatesFlag) {
                b8.a_2 binder = (t7.x_2) locationService.n();
                t7.e taskWrapper = new t7.e(null, taskSource);
                Parcel parcel = binder.p1();
                int ignored = t7.d.a;
                parcel.writeInt(1);
                int startPos = x7.n_2.r(parcel, 20293);
                x7.n_2.q(parcel, 1, 4);
                parcel.writeInt(2);
                x7.n_2.f(parcel, 2, previousWrapper);
                x7.n_2.f(parcel, 3, activeWrapper);
                x7.n_2.l(parcel, 6, tag);
                x7.n_2.s(parcel, startPos);
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
                t7.d.c(parcel, taskWrapper);
                binder.t1(parcel, 88);
            } else {
                b8.a_2 binder = (t7.x_2) locationService.n();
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
                t7.j_2 impersonation = request.F;
                // The module tag is sent only on API 30 and above; older releases get null.
                String sdkModuleTag = Build.VERSION.SDK_INT < 30 ? null : moduleTag;
                // A fastest interval of -1 means the interval itself. Any other value is capped at
                // the interval unless mode is 105. For example, interval 10000 with fastest 20000
                // gives 10000.
                if (fastestInterval == -1L) {
                    fastestInterval = interval;
                } else if (mode != 105) {
                    fastestInterval = Math.min(fastestInterval, interval);
                }
                // The max delay is raised to at least the interval, and a max age of -1 becomes
                // the interval. For example, interval 10000 with maxDelay 0 sends 10000 for both
                // fields. The WorkSource is passed as a new instance built from the request's one.
                LocationRequest copy = new LocationRequest(mode, interval, fastestInterval,
                        Math.max(maxDelay, interval), Long.MAX_VALUE, duration, maxCount, minDistance,
                        waitFlag, maxAge == -1L ? interval : maxAge, granularity, throttle, sdkModuleTag,
                        bypassFlag, new WorkSource(workSource), impersonation);
                t7.l_2 requestWrapper = new t7.l_2(copy, null, false, false, null, false, false, null, Long.MAX_VALUE);
                IBinder resultBinder = new t7.h(taskSource, activeWrapper);

                int ignoredIndex = t7.i_2.c;
                // queryLocalInterface returns the local implementation when the binder lives in
                // this process. Otherwise the binder is wrapped in a proxy stub, and the same
                // applies to the result binder below.
                IInterface clientBinder = activeWrapper.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
                IInterface callbackStub = clientBinder instanceof i8.j_2 ? (i8.j_2) clientBinder
                        : new i8.i_2(activeWrapper, "com.google.android.gms.location.ILocationCallback", 9);

                IInterface serviceBinder = resultBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                IInterface serviceStub = serviceBinder instanceof w_2 ? (w_2) serviceBinder
                        : new u_2(resultBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 9);

                Parcel parcel = binder.p1();
                int ignored = t7.d.a;
                parcel.writeInt(1);
                int startPos2 = x7.n_2.r(parcel, 20293);
                x7.n_2.q(parcel, 1, 4);
                parcel.writeInt(1);
                x7.n_2.k(parcel, 2, requestWrapper, 0);
                x7.n_2.f(parcel, 5, callbackStub.asBinder());
                x7.n_2.f(parcel, 6, serviceStub.asBinder());
                x7.n_2.l(parcel, 8, tag);
                x7.n_2.s(parcel, startPos2);
                binder.t1(parcel, 59);
            }
        }
    }

    @Override
    public void Y() {
        q0_2 q0Fragment = (ar0) this.secondary;
        if (q0Fragment.C0 != null) {
            q0Fragment.r0(null, true);
        }
        q0Fragment.V0.setViewHidden(true);
    }

    @Override
    public void N() {
        q0_2 q0Fragment = (ar0) this.secondary;
        q0Fragment.p0.a.w();
        q0Fragment.V0.setViewHidden(false);
    }

    /**
     * Every request joins the pending set, but only the first one, while secondary is null, starts
     * a loader. Later requests wait until notifyFailure clears secondary.
     */
    public void enqueueRequest(p2.b_2 request) {
        ((HashSet) this.primary).add(request);

        if (((p2.b_2) this.secondary) == null) {
            this.secondary = request;

            p2.q_2 loader = request.b.f();
            request.z = loader;

            Handler handler = request.s;
            String msg = m0.a;
            loader.getClass();
            handler.getClass();

            // Each start gets an id from the shared counter and is posted as message 1 to the
            // request's own handler.
            int myId = w2.t_2.g.getAndIncrement();
            boolean added = true;
            long startTime = SystemClock.elapsedRealtime();
            p2.a_2 payload = new p2.a_2(myId, added, startTime, loader);

            handler.obtainMessage(1, payload).sendToTarget();
        }
    }

    @Override
    public void l() {
        View view = ((ar0) this.secondary).H0;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * The first argument is stored in primary and the second in secondary, the reverse of the
     * three-argument constructor; flag is not used.
     */
    public TaggedCallbackWrapper(Object secondary, Object primary, boolean flag, int i) {
        type = i;
        this.primary = secondary;
        this.secondary = primary;
    }

    /**
     * Writes happen under the lock held in f.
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
     * Clears the active request so the next enqueue starts a loader again. Pending requests are
     * copied before the set is cleared, so a callback that enqueues does not disturb this loop.
     */
    public void notifyFailure(Exception e, boolean z) {
        this.secondary = null;

        HashSet pending = (HashSet) this.primary;
        i0_2 list = i0_2.q(pending);
        pending.clear();

        g9.a_2 iter = list.listIterator(0);
        while (iter.hasNext()) {
            p2.b_2 cb = (p2.b_2) iter.next();
            cb.getClass();
            // Each pending request receives code 1 when z is true and code 3 otherwise.
            cb.l(z ? 1 : 3, e);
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
     * Opens ly0 only for a nonzero k6 when g4 is not 3. topic_id is added only when it is nonzero.
     */
    @Override
    public void D() {
        ((NotificationsPopup) this.primary).close();
        vn chatActivity = (vn) this.secondary;
        if (chatActivity.k6 != 0 && chatActivity.g4 != 3) {
            Bundle args = new Bundle();
            args.putLong("dialog_id", chatActivity.k6);
            if (chatActivity.b() != 0) {
                args.putLong("topic_id", chatActivity.b());
            }
            chatActivity.presentFragment(new ly0(args, chatActivity.Aa));
        }
    }

    /**
     * Type 14 closes the NotificationsPopup in primary; every other type dismisses the qu in
     * secondary.
     */
    @Override
    public void dismiss() {
        switch (this.type) {
            case 14:
                ((NotificationsPopup) this.primary).close();
                break;
            default:
                ((qu) this.secondary).dismiss();
                break;
        }
    }

    @Override
    public void G(long time) {
    }

    /**
     * Returns a new factory for the backend name cls, or null when no class is mapped or it cannot
     * be instantiated. The name-to-class map is built on first call and kept in secondary for
     * every later call.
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
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null.
                    ServiceInfo service = pm.getServiceInfo(
                            new ComponentName(context, TransportBackendDiscovery.class), 128);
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
            // A missing bundle still caches an empty map, so the metadata lookup is not retried on
            // later calls.
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                map = new HashMap<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Only String values under keys starting with "backend:" count. The value is a
                    // comma list of names, and each trimmed non-empty name maps to the key minus
                    // its 8-character prefix. For example, "backend:F" = "a, b,," maps a to F and
                    // b to F.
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
                // The class must extend CctBackendFactory and have a no-argument constructor. The
                // listed reflection failures are logged and fall through to null.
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
     * Type 18 leaves both fields null. Type 20 holds the pending set, and type 21 a stream writing
     * into a buffer that starts at 512 bytes. Every other type gets the entry store and index map
     * used by getOrCreateEntry.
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

    @Override
    public void Q(int mode) {
        vn chatActivity = (vn) this.secondary;
        ((NotificationsPopup) this.primary).close();

        // Mode 0 takes the first branch; any other mode is passed to the notifications controller.
        if (mode == 0) {
            if (chatActivity.getMessagesController().o2(chatActivity.k6, chatActivity.b(), null)) {
                chatActivity.Cc(true);
            }
            if (MuteBulletin.canShow(chatActivity)) {
                MuteBulletin.create(chatActivity, 4, mode, chatActivity.getResourceProvider()).show();
            }
        } else {
            chatActivity.getNotificationsController().H(chatActivity.k6, mode, chatActivity.b());
            if (MuteBulletin.canShow(chatActivity)) {
                MuteBulletin.create(chatActivity, 5, mode, chatActivity.getResourceProvider()).show();
            }
        }
    }

    @Override
    public void c() {
        ((no0) this.primary).run();
    }

    @Override
    public void C() {
        ((NotificationsPopup) this.primary).close();
        vn chatActivity = (vn) this.secondary;

        chatActivity.Cc(true);
        MuteBulletin.createMute(chatActivity, chatActivity.getMessagesController().o2(chatActivity.k6, chatActivity.b(), null), chatActivity.Aa).show();
    }

    /**
     * The same key is read and written, and a missing value counts as enabled. The bulletin
     * receives the value from before the toggle.
     */
    @Override
    public void J() {
        ((NotificationsPopup) this.primary).close();
        vn chatActivity = (vn) this.secondary;

        SharedPreferences prefs = MessagesController.getInstance(vn.I2(chatActivity)).mainSettings;
        boolean enabled = prefs.getBoolean("sound_enabled_" + fv.v(chatActivity.k6, chatActivity.b(), false), true);

        prefs.edit()
                .putBoolean("sound_enabled_" + fv.v(chatActivity.k6, chatActivity.b(), false), !enabled)
                .apply();

        if (MuteBulletin.canShow(chatActivity)) {
            MuteBulletin.createSound(enabled ? 1 : 0, chatActivity, chatActivity.getResourceProvider()).show();
        }
        chatActivity.sd(false);
    }

    @Override
    public void j(boolean enabled) {
    }

    /**
     * Returns true only when C0 is null. Otherwise it closes C0 and returns false so the back
     * press is consumed.
     */
    @Override
    public boolean t() {
        q0_2 q0Fragment = (ar0) this.secondary;
        boolean shouldExit = (q0Fragment.C0 == null);

        if (!shouldExit) {
            q0Fragment.r0(null, true);
        }
        return shouldExit;
    }

    @Override
    public void A(float value, int i) {
    }

    /**
     * Retries the same file after 100 ms while the a0 budget lasts, decrementing it on each try.
     * Once a0 reaches 0, the error is only logged.
     */
    @Override
    public void onError(MediaVideoPlayer player, Exception e) {
        SecretMediaViewer viewer = (SecretMediaViewer) this.secondary;
        if (viewer.a0 > 0) {
            viewer.a0--;
            File file = (File) this.primary;
            AndroidUtilities.runOnUIThreadDelayed(new mv0(18, this, file), 100L);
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
     * A style attribute takes precedence over class. Class names are split on single spaces, and
     * names not found in defStyles are skipped.
     */
    public TaggedCallbackWrapper(Attributes attrs, HashMap defStyles) {
        type = 11;
        secondary = attrs;
        String styleClass = n10.l("style", attrs);

        if (styleClass != null) {
            primary = new ArrayList();
            ((ArrayList) primary).add(new l10(styleClass));
        } else {
            String classAttr = n10.l("class", attrs);
            if (classAttr != null) {
                primary = new ArrayList();
                String[] classNames = classAttr.split(" ");

                for (int i = 0; i < classNames.length; i++) {
                    l10 defined = (l10) defStyles.get(classNames[i].trim());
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
        // b0 makes the invalidate run once for the first frame only.
        if (!viewer.b0) {
            viewer.b0 = true;
            viewer.e.invalidate();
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
     * Nothing happens until E and g0 are both set. cameraPlayer is removed and reposted on every
     * state change.
     */
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        final SecretMediaViewer viewer = (SecretMediaViewer) this.secondary;
        final k01 cameraPlayer = (k01) viewer.h1;

        if (viewer.E == null || viewer.g0 == null) {
            return;
        }

        AndroidUtilities.cancelRunOnUIThread(cameraPlayer);
        AndroidUtilities.runOnUIThread(cameraPlayer);

        // Flag 128 is FLAG_KEEP_SCREEN_ON: states 1 and 4 clear it, and every other state sets it.
        if (playbackState == 4 || playbackState == 1) {
            try {
                viewer.b.getWindow().clearFlags(128);
            } catch (Exception e) {
                AppLog.logException(e);
            }
        } else {
            try {
                viewer.b.getWindow().addFlags(128);
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }

        if (playbackState == 3 && viewer.x.getVisibility() != 0) {
            viewer.x.setVisibility(0);
        }

        // F records that playback was running. When it ends in state 4, the viewer either calls
        // e() if J is set, or seeks back to 0 and calls play to restart.
        if (!viewer.E.isPlayingNow() || playbackState == 4) {
            if (viewer.F) {
                viewer.F = false;
                if (playbackState == 4) {
                    viewer.I = true;
                    if (viewer.J) {
                        viewer.e(true, !viewer.p1);
                    } else {
                        viewer.E.seekTo(0, false);
                        viewer.E.play();
                    }
                }
            }
        } else if (!viewer.F) {
            viewer.F = true;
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
        i4_2 aspectView = ((SecretMediaViewer) this.secondary).x;
        if (aspectView != null) {
            // A zero height falls back to ratio 1 to avoid a division by zero. For example, 1920
            // by 1080 with pixelRatio 1 gives about 1.78.
            aspectView.a(height == 0 ? 1.0F : width * pixelRatio / height, 0);
        }
    }

    @Override
    public s_2 R1() {
        return new u5.h(2, ((t_2) this.primary).R1(), (List) this.secondary);
    }

    /**
     * The same single-entry cache, keyed only by the byte array; the cache is replaced after every
     * load.
     */
    @Override
    public y_2 I(byte[] data) {
        l4.x_2 cached = (l4.x_2) this.secondary;
        if (cached != null) {
            byte[] cachedBytes = (byte[]) cached.b;
            if (cachedBytes != null && Arrays.equals(cachedBytes, data)) {
                y_2 result = (y_2) ((l4.x_2) this.secondary).d_2;
                result.getClass();
                return result;
            }
        }
        y_2 loaded = ((g2.d) this.primary).I(data);
        this.secondary = new l4.x_2(data, loaded);
        return loaded;
    }

    @Override
    public void M(float val) {
    }

    @Override
    public void y(boolean active) {
    }

    /**
     * Uses the same bounds as findChildInRange, but with the fixed flag value 24579 as the only
     * test.
     */
    public boolean isChildInRange(View view) {
        f1_2 helper = (f1_2) this.secondary;
        g1_2 layoutManager = (g1_2) this.primary;

        int leftBound = layoutManager.j();
        int rightBound = layoutManager.m();
        int viewTop = layoutManager.h(view);
        int viewBottom = layoutManager.p(view);

        helper.b = leftBound;
        helper.c = rightBound;
        helper.d = viewTop;
        helper.e = viewBottom;
        helper.a = 24579;

        return helper.a();
    }

    @Override
    public void P(float val) {
    }

    @Override
    public CharSequence getContentDescription() {
        return null;
    }

    /**
     * A set U0 swallows exactly one call and is reset by it.
     */
    @Override
    public void s() {
        q0_2 q0Fragment = (ar0) this.secondary;
        if (q0Fragment.U0) {
            q0Fragment.U0 = false;
        } else {
            q0Fragment.d1.b(1);
            q0Fragment.m((lf.h) lf.h.a.get(0));
        }
    }

    @Override
    public void F() {
    }

    @Override
    public void V(float distance) {
    }

    /**
     * Type 22 resolves string names in the package that owns the app's resources. Other types keep
     * the context and leave the backend map unbuilt.
     */
    public TaggedCallbackWrapper(Context context, int i) {
        type = i;
        switch (i) {
            case 22:
                p6.m_2.g(context);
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

    public TaggedCallbackWrapper(g1_2 layoutManager) {
        type = 29;
        this.primary = layoutManager;
        f1_2 helper = new f1_2();
        helper.a = 0;
        this.secondary = helper;
    }

    /**
     * Builds a square ALPHA_8 bitmap shader that repeats on both axes; size must be positive for
     * createBitmap.
     */
    public TaggedCallbackWrapper(int size) {
        type = 24;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
        this.primary = bitmap;
        Shader.TileMode mode = Shader.TileMode.REPEAT;
        this.secondary = new BitmapShader(bitmap, mode, mode);
    }

    public TaggedCallbackWrapper(ay fragment) {
        type = 17;
        this.secondary = fragment;
        this.primary = new Rect();
    }

    @Override
    public void X(long id) {
    }

    /**
     * Maps the fraction down to a seek offset scaled slightly past linear. For example, length
     * 1000 gives alpha 0.0028, so down 0.5 seeks to about 501. Taking the max with 60 caps alpha
     * at about 0.047 for short media.
     */
    @Override
    public void v(boolean remote, float down) {
        ExactSeekRunnable runHandler = (ExactSeekRunnable) this.primary;
        VideoSeek player = (VideoSeek) this.secondary;
        MediaVideoPlayer inner = player.player;
        if (inner != null) {
            long length = inner.getDuration();
            float alpha = 2.8f / Math.max(60L, length);
            long offset = (long) ((down / (1.0f - alpha) * alpha + down) * length);

            player.offset = offset;
            player.player.seekTo(offset, !remote);

            // Only local changes repost runHandler. It is removed first, so only the last change
            // in 120 ms triggers it.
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

    /**
     * Does nothing for a null preset. Otherwise the five track values are copied into adapters 0
     * to 4, and into any cells that exist.
     */
    @Override
    public void w(r6_2 cell, vg.a_2 preset, boolean z) {
        qu quFragment = (qu) this.secondary;
        TrackView trackView = quFragment.T1;

        if (preset != null) {
            ((vg.b_2) this.primary).i(preset);
            quFragment.a2.e();

            vg.b_2 track = quFragment.c2;
            TrackValue[] adapters = quFragment.X1;
            e2_2[] cells = quFragment.Y1;

            e2_2 first = cells[0];
            if (first != null) {
                first.c(adapters[0].value = track.m, true);
            }

            e2_2 second = cells[1];
            if (second != null) {
                second.c(adapters[1].value = track.n, true);
            }

            e2_2 third = cells[2];
            if (third != null) {
                third.c(adapters[2].value = track.o, true);
            }

            e2_2 fourth = cells[3];
            if (fourth != null) {
                fourth.c(adapters[3].value = track.p, true);
            }

            e2_2 fifth = cells[4];
            if (fifth != null) {
                fifth.c(adapters[4].value = track.q, true);
            }

            long offset = trackView.getPosition();
            quFragment.W1.a(offset, true);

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
        d8_2 sheet = ((b8_2) this.secondary).b;
        sheet.y.finishFragment();

        vn activity = (vn) this.primary;
        g8_2 selector = sheet.y;

        activity.e8(selector.Q, selector.R + 86400, flag);
    }

    /**
     * A status of 0 delivers the typeface, and any other status is passed on as the failure code.
     * Both run on the executor.
     */
    public void onAuthResult(o0.f_2 result) {
        androidx.biometric.o_2 executor = (androidx.biometric.o_2) this.secondary;
        ua.c_2 callback = (ua.c_2) this.primary;
        int status = result.b;
        if (status == 0) {
            Typeface typeface = result.a;
            executor.execute(new l9.u_2(21, callback, typeface));
            return;
        }
        executor.execute(new a3.o_2(callback, status));
    }

    @Override
    public void onValueChanged(boolean touching, float value) {
        ((TextView) this.primary).setText("Alpha " + value);
        f5_2.p1 = value;
        ((f5_2) this.secondary).m1.L();
    }

    @Override
    public void x(float scale) {
    }

    @Override
    public void u() {
    }

    /**
     * Returns true, consuming the long press, only when a dialog was shown.
     */
    @Override
    public boolean onItemLongPress(float x, float y, int position, View view) {
        Rect hitRect = (Rect) this.primary;
        j2_2 fragment = (ay) this.secondary;

        if (fragment.getParentActivity() != null && view instanceof l4_2) {
            ImageView iv = (ImageView) view.getTag(R.id.object_tag);
            iv.getHitRect(hitRect);
            // Only a long press outside the image opens the dialog
            if (!hitRect.contains((int) x, (int) y)) {
                AlertDialog$Builder builder = new AlertDialog$Builder(fragment.getParentActivity());
                CharSequence[] items = {AppConfig.getString(2131751598, null)};

                builder.f(items, new wx(this, position, 0));

                fragment.showDialog(builder.dialog);
                return true;
            }
        }
        return false;
    }
}

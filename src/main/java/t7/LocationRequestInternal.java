/*
 * Wraps a LocationRequest with its delivery options so it can be sent in a parcel. writeToParcel
 * writes the wrapped request and then field i.
 */
package t7;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/** A location request with its delivery options, as the legacy call sends it. */
public final class LocationRequestInternal implements Parcelable {
    public final LocationRequest request;
    public final List clients;
    public final boolean c, d, f, g;
    public final String e, h;
    public final long i;

    public LocationRequestInternal(LocationRequest request, List clients, boolean c, boolean d, String e, boolean f, boolean g,
            String h, long i) {
        this.request = request;
        this.clients = clients;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds the request's own data followed by one long; the client list and the flag
     * and string fields are not part of it.
     */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        request.writeToParcel(p, flags);
        p.writeLong(i);
    }
}

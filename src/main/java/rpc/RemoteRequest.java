/*
 * A parcelable whose only content is its bundle. describeContents reports no special contents, and
 * writeToParcel writes just the bundle.
 */
package rpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RemoteRequest implements Parcelable {
    public final Bundle data = new Bundle();

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeBundle(data); }
}

package requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MessagingRequest implements Parcelable {
    public int versionCode;
    public final Bundle data = new Bundle();

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeBundle(data);
    }
}

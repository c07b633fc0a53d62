/*
 * A parcelable request that carries a version code, a bundle of extra data and five string fields.
 * writeToParcel writes them in a fixed order, so a reader must read them back in that same order.
 */
package requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class MessagingRequest implements Parcelable {
    public int versionCode;
    public final Bundle data = new Bundle();
    public String senderId, apiKey, appId, fid, token;

    /**
     * Leaves versionCode at 0 and all five strings null.
     */
    public MessagingRequest() {
    }

    public MessagingRequest(String senderId, String apiKey, String appId, String fid, String token) {
        this.senderId = senderId;
        this.apiKey = apiKey;
        this.appId = appId;
        this.fid = fid;
        this.token = token;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is version, bundle, then senderId, apiKey, appId, fid and token.
        dest.writeInt(versionCode);
        dest.writeBundle(data);
        dest.writeString(senderId);
        dest.writeString(apiKey);
        dest.writeString(appId);
        dest.writeString(fid);
        dest.writeString(token);
    }
}

package n8;

import android.os.Parcel;

/** A reCAPTCHA request: the site key and the action. */
public final class RecaptchaRequest {
    public final String siteKey;
    public final String action;

    public RecaptchaRequest(String siteKey, String action) {
        this.siteKey = siteKey;
        this.action = action;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(siteKey);
        dest.writeString(action);
    }
}

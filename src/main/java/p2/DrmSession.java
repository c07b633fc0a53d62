package p2;

import android.os.Handler;

/** A DRM session waiting for provisioning: source makes its provisioning request, request holds it, handler runs it, onError takes an error. */
public class DrmSession {
    public Source source;
    public ProvisionRequest request;
    public Handler handler;
    public int errorCode;
    public Exception error;

    public void onError(int code, Exception e) {
        errorCode = code;
        error = e;
    }

    public interface Source {
        ProvisionRequest getProvisionRequest();
    }
}

package p2;

import android.os.Handler;

/** A DRM session waiting for provisioning: b makes its request, z holds it, s is its handler, l takes an error. */
public class b_2 {
    public Source b;
    public q_2 z;
    public Handler s;
    public int errorCode;
    public Exception error;

    public void l(int code, Exception e) {
        errorCode = code;
        error = e;
    }

    public interface Source {
        q_2 f();
    }
}

package p6;

import com.google.android.gms.common.Feature;

/** The connection info of a service: the features it offers. */
public final class ConnectionInfo {
    public Feature[] features;
}

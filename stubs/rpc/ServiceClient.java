package rpc;

import android.content.Context;

/**
 * Stands for Play services' cloud-messaging RPC client: the context
 * it sends from and what it knows of the installed Play services.
 */
public final class ServiceClient {
    public final Context context;
    public final Metadata metadata;

    public ServiceClient(Context context) {
        this.context = context;
        this.metadata = new Metadata(context);
    }

    /** What the device's package list says about Play services. */
    public static final class Metadata {
        public final Context context;

        public Metadata(Context context) {
            this.context = context;
        }

        /** The installed Play services' version code, or -1 when it is not installed. */
        public int getGmsVersionCode() {
            try {
                return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
            }
            catch (Exception e) {
                return -1;
            }
        }
    }
}

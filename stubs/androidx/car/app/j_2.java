package androidx.car.app;

/** Stand-in for the car-app library's remote-call failure (renamed). */
public class j_2 extends RuntimeException {
    public j_2(android.os.RemoteException cause) { super(cause); }
}

package l8;

/** A remote map object, reached through its binder proxy. */
public final class RemoteMapObject {
    public final Object proxy;

    public RemoteMapObject(Object proxy) {
        this.proxy = proxy;
    }
}

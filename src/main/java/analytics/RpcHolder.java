package analytics;

/** Holds the Play-services RPC client (an rpc.ServiceClient). */
public final class RpcHolder {
    public Object rpc;

    public RpcHolder(Object rpc) {
        this.rpc = rpc;
    }
}

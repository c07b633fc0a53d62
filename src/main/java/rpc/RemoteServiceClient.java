/*
 * A remote service client that adds nothing to ServiceClient's behavior.
 */
package rpc;

import common.ServiceClient;

public final class RemoteServiceClient extends ServiceClient {
}

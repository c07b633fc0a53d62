/*
 * Final ServiceClient subclass that adds no members of its own.
 */
package messaging;

import common.ServiceClient;

public final class MessagingServiceClient extends ServiceClient {
}

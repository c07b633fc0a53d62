/*
 * Subclass of the base API class that adds a mutable Context field.
 */
package messaging;

import android.content.Context;

public class MessagingClient extends com.google.android.gms.common.api.j_2 {
    public Context context;
}

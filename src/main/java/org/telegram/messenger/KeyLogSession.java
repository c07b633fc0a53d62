package org.telegram.messenger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * An open MLS handle: this account's identity, or a group. Closing it frees the identity.
 */
public final class KeyLogSession implements AutoCloseable {

    public final long handle;

    public KeyLogSession(long handle) {
        this.handle = handle;
    }

    /**
     * Stages the removal of the given entries (MessageSyncManager.toEntry) from this group,
     * signed by the source identity. Null when the library refuses (MlsCore lastError tells why).
     */
    public byte[] buildPayload(KeyLogSession source, ArrayList entries) {
        ByteArrayOutputStream references = new ByteArrayOutputStream();
        for (Object entry : entries) {
            references.writeBytes((byte[]) entry);
        }
        return MlsCore.removeMembersFromGroup(handle, source.handle, references.toByteArray());
    }

    @Override
    public void close() {
        MlsCore.freeIdentity(handle);
    }
}

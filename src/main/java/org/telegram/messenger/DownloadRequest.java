package org.telegram.messenger;

import org.telegram.tgnet.TLObject;

/** A stored automatic download: the photo or document, and what it belongs to. */
public final class DownloadRequest {

    public TLObject source;
    public String fileName;
    public boolean highPriority;
    public boolean preview;
    public int ownerType;
    public long ownerId;
}

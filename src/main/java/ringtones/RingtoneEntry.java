package ringtones;

import org.telegram.tgnet.TLRPC;

/**
 * One saved ringtone: its document and, once downloaded, its file.
 */
public final class RingtoneEntry {

    public TLRPC.Document document;
    public String localPath;
    public int localId;
}

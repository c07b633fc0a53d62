package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The account's TL types: saved ringtones, business chat links and the two-step password.
 */
public class TL_account {

    /** Asks for the saved ringtones; hash is that of the list the app already has. */
    public static class getSavedRingtones extends TLObject {
        public long hash;
    }

    public static class TL_savedRingtonesNotModified extends TLObject {
    }

    public static class TL_savedRingtones extends TLObject {
        public long hash;
        public ArrayList<TLRPC.Document> ringtones = new ArrayList<>();
    }

    public static class TL_businessChatLink extends TLObject {
        public String link;
    }

    public static class TL_connectedBot extends TLObject {
        public long bot_id;
    }

    public static class TL_businessBotRecipients extends TLObject {
        public boolean existing_chats;
    }

    public static class TL_birthday extends TLObject {
        public int day;
        public int month;
        public int year;
    }

    /** Asks for the account's two-step password parameters. */
    public static class getPassword extends TLObject {
    }

    /** The two-step password parameters: how the password is hashed, and the server's SRP value B under srp_id. */
    public static class Password extends TLObject {
        public TLRPC.PasswordKdfAlgo current_algo;
        public byte[] srp_B;
        public long srp_id;
    }
}

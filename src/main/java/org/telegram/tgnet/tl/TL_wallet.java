package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

import java.util.ArrayList;

/**
 * Wallet objects: NFTs, transactions and TON Connect sessions.
 */
public class TL_wallet {

    /** An NFT the wallet holds. */
    public static class nftItem extends TLObject {
        public String address;
    }

    public static class walletTransactionPeerAddress extends TLObject {
        public String address;
    }

    /** One transaction of the wallet: logical time and hash name it; amount in nanotons. */
    public static class walletTransaction extends TLObject {
        public long lt;
        public byte[] hash;
        public long amount;
    }

    public static class tonConnectSession extends TLObject {
        public long id;
        public String dapp_client_id;
        public byte[] nonce;
    }

    public static class tonConnectRequest extends TLObject {
        public long session_id;
        public int msg_id;
        public int expires;
    }

    public static class tonConnectPending extends TLObject {
        public tonConnectSession session;
        public ArrayList<tonConnectRequest> requests = new ArrayList<>();
    }

    public static class tonConnectClaimRequest extends TLObject {
        public long session_id;
        public int msg_id;
        public long app_request_id;
        public boolean declined;
        public byte[] challenge_answer;
    }

    /** A signed transfer: the wallet's message in BOC form. */
    public static class sendTransfer extends TLObject {
        public byte[] boc;
    }
}

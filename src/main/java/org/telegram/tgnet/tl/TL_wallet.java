package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

import java.util.ArrayList;
import java.util.Arrays;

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

        /** One transaction: the same logical time and hash. */
        @Override
        public boolean equals(Object other) {
            return other instanceof walletTransaction && ((walletTransaction) other).lt == lt && Arrays.equals(((walletTransaction) other).hash, hash);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(lt) * 31 + Arrays.hashCode(hash);
        }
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

    /** A data payload the wallet signed: the payload's JSON text and its signature. */
    public static class sendSignedPayload extends TLObject {
        public String payload;
        public byte[] signature;
    }
}

package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * Wallet objects.
 */
public class TL_wallet {

    /** An NFT the wallet holds. */
    public static class nftItem extends TLObject {
        public String address;
    }
}

package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * The TL types of the TON Center API proxy.
 */
public class TL_toncenter {

    /** A GET of endpoint with query; the server answers with the JSON body in `data`. */
    public static class performApiRequest extends TLObject {
        public String endpoint;
        public String query;
    }

    public static class apiResponse extends TLObject {
        public String data;
    }
}

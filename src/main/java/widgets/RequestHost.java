package widgets;

import org.telegram.tgnet.TLObject;

import java.util.HashMap;

/** A widget that sends requests for its items and keeps their answers by id. */
public class RequestHost {

    public final HashMap<Long, TLObject> results = new HashMap<>();
}

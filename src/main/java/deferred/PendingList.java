package deferred;

import java.util.ArrayList;
import java.util.List;

import providers.LoadResult;

/**
 * Values from providers: until values exists, the providers wait in pending.
 */
public final class PendingList {

    public List<Object> values;
    public final ArrayList<LoadResult> pending = new ArrayList<>();
}

/*
 * Describes removing a list of ids at a given sequence. filterEntries drops those ids from a copy
 * of the entries, derive turns each id into an entry for the next session's payload, and
 * getAlgorithm describes the step.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListRemovalOperation extends AbstractDerivation {
    public final List removedIds;

    public ListRemovalOperation(long sequence, List removedIds) {
        super(sequence);
        this.removedIds = removedIds;
    }

    @Override
    public final List filterEntries(ArrayList entries) {
        // The copy leaves the caller's list untouched, and removeAll drops every occurrence of
        // each id.
        ArrayList filtered = new ArrayList(entries);
        filtered.removeAll(removedIds);
        return filtered;
    }

    @Override
    public final byte[] derive(KeyLogSession source, KeyLogSession next) {
        ArrayList data = new ArrayList();
        Iterator iterator = removedIds.iterator();
        while (iterator.hasNext()) {
            // Each element of removedIds must be a Long, or this cast throws.
            Long id = (Long) iterator.next();
            data.add(MessageSyncManager.toEntry(id.longValue()));
        }
        return next.buildPayload(source, data);
    }

    @Override
    public final String getAlgorithm() {
        return "removing " + removedIds + " from " + sequence;
    }
}

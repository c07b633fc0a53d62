/*
 * Base for derivations tagged with a fixed sequence; subclasses supply derive and getAlgorithm,
 * while entries default to empty, filtering passes entries through, and tasks run on the UI
 * thread.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractDerivation {

    public final long sequence;

    public AbstractDerivation(long sequence) {
        this.sequence = sequence;
    }

    public List getEntries() {
        return Collections.emptyList();
    }

    /**
     * Returns the given list itself, so by default no entry is removed.
     */
    public List filterEntries(ArrayList entries) {
        return entries;
    }

    public void postTask(PendingTask task) {
        AndroidUtilities.runOnUIThread(task);
    }

    public abstract byte[] derive(KeyLogSession secretKey, KeyLogSession signaturePrivateKey) throws KeyLogException;

    public abstract String getAlgorithm();

}

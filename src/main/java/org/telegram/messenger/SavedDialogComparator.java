/*
 * Orders saved dialogs in one of two ways, chosen by kind.
 */
package org.telegram.messenger;

import java.util.Comparator;

/** Kind 21 orders by pinnedOrder; the others put the newest dialog first. */
public final class SavedDialogComparator implements Comparator<SavedDialog> {

    public final int kind;

    public SavedDialogComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(SavedDialog a, SavedDialog b) {
        if (kind == 21) {
            return Integer.compare(a.pinnedOrder, b.pinnedOrder);
        }
        // A dialog without a message has date 0, so it sorts after every dated one.
        int byDate = Integer.compare(b.getDate(), a.getDate());
        // For two dialogs both dated 500 with tops 12 and 9, byDate is 0, so the one with top 12
        // comes first.
        return byDate != 0 ? byDate : Integer.compare(b.top, a.top);
    }
}

/*
 * A set of selected positions, where adding a position twice keeps one entry.
 */
package org.telegram.ui.Components;

import java.util.HashSet;

public final class Selection {
    public final HashSet<Integer> positions = new HashSet<>();

    public boolean contains(int position) { return positions.contains(position); }
}

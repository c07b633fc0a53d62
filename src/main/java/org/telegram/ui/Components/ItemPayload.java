package org.telegram.ui.Components;

/** A change a row is bound again with. */
public interface ItemPayload {
}

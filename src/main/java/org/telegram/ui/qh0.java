package org.telegram.ui;

/** A per-dialog entry. */
public final class qh0 {
}

package mf;

/** A sheet's tracker. */
public final class SheetTracker {
}
